/*
 * Parses server XML replies into objects. Each public entry point reads the whole stream into a
 * tree, then passes each record element to a RecordParser as a table that maps child names to
 * their text, or to the child node itself when that child has children. parseList and parseObject
 * read records directly under the root. parseInto reads records under the root's first child,
 * chooses a builder for each one, and appends a ListEntry carrying the page total. Failures
 * surface as ApiException, thrown unchecked even where no throws clause declares it.
 */
package unnamed;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * XML解析器.使用XMLParser ,兼容KVM执行, 首先将XML装入内存,构成一颗DOM树 ,再将它内容转换为列表所需的数据.
 * 
 * 分页数据中<code>page</code>节点的属性<code>totalSize</code>是储存数据的总数.
 *
 */

public final class ResponseParser {
    /**
     * Used only in an error message; the page element is found by its position, not by this name.
     */
    private static final String TAG_PAGE = "page";
    private static final String ATTRIBUTE_TOTAL_SIZE = "totalSize";

    /**
     * Cached on first use and never refreshed, so later changes to the encoding are not picked up
     * here.
     */
    private static String encoding = null;

    private static String getEncoding() {
        if (encoding == null) {
            encoding = Platform.getInstance().getEncoding();
        }
        return encoding;
    }

    /**
     * A record whose builder throws is logged and skipped, so the vector can hold fewer items than
     * the root has children.
     */
    public static Vector parseList(InputStream inputStream, RecordParser builder) throws ApiException {
        Vector data = new Vector();
        XmlNode articles = parseRoot(inputStream);
        if (articles!=null) {
            int size = articles.getChildCount();
            for (int i = 0; i < size; i++) {
                XmlNode article = articles.getChild(i);
                try {
                    Object obj = parseElement(article, builder);
                    data.addElement(obj);
                }
                catch (Exception e) {
                    Log.error(e);
                    continue;
                }
            }
            return data;
        }

        else {
            throw new ApiException("无法获取根元素");
        }
    }

    /**
     * Only the root's first child is built; any later children are ignored.
     */
    public static Object parseObject(InputStream is, RecordParser builder) throws ApiException {
        XmlNode articles = parseRoot(is);
        if (null != articles) {
            XmlNode article = articles.getChild(0);
            if (null != article) {
                return parseElement(article, builder);
            }
            return null;
        }
        else {
            throw new ApiException("无法获取根元素");
        }
    }

    public static void parseInto(InputStream inputStream, Vector vector, RecordParser builder) throws ApiException {
        parseInto(inputStream, vector, new FixedBuilderSelector(builder));
    }

    public static void parseInto(InputStream inputStream, Vector vector, TagParserLookup builderFactory)throws ApiException {
        parseInto(inputStream, vector, new TagParserAdapter(builderFactory));
    }

    /**
     * Follows a dot-separated path of child names, takes the first match at each step, and returns
     * the last node's text, or null when a step has no match. For example, section.id reads the
     * first id child of the first section child. A null path returns the element's own text.
     */
    public static String getValue(XmlNode element, String path) {
        if(path == null) {
            return element.getText();
        }

        String[] pathArray = StringUtil.split(path, ".");
        XmlNode current = element;
        for (int i = 0; i < pathArray.length; i++) {
            XmlNode[] children = current.getChildrenByName(pathArray[i]);
            if(children == null || children.length == 0){
                return null;
            }
            else {
                current = children[0];
            }
        }
        return current.getText();
    }

    /**
     * Records are the children of the root's first child. A record with no builder stops the parse
     * with UnknownTagException, and records handled before it stay appended to vector.
     */
    private static void parseInto(InputStream inputStream, Vector vector, ParserSelector builderSelector) throws ApiException {
        XmlNode root = parseRoot(inputStream);
        if (root != null) {
            XmlNode page = root.getChild(0);
            if (null != page) {
                int size = page.getChildCount();
                if(Log.isEnabled()){
                    Log.info("共有数据项" + size + "个。");
                }
                for (int i = 0; i < size; i++) {
                    XmlNode item = page.getChild(i);
                    if (item == null) {
                        throw new ApiException("获取第" + i + "项元素为空。");
                    }
                    if(Log.isEnabled()){
                        Log.info("开始解析数据项");
                    }
                    RecordParser builder = builderSelector.select(item);
                    if(builder == null){
                        throw new UnknownTagException(item.getName());
                    }
                    Object casted = parseElement(item, builder);

                    vector.addElement(casted);
                    if(Log.isEnabled()) {
                        Log.info("解析得：" + casted.toString());
                    }
                }
                //将总数属性记在最后
                {
                    // A missing or non-numeric totalSize falls back to 0. For example,
                    // totalSize="37" gives a ListEntry of 37, appended after all records.
                    int totalSize = 0;
                    try{
                        String value = page.getAttribute(ATTRIBUTE_TOTAL_SIZE);
                        totalSize = Integer.valueOf(value).intValue();
                    }
                    catch (Exception e) {
                    }
                    ListEntry entry = new ListEntry(totalSize);
                    vector.addElement(entry);
                }
            }
            else {
                throw new ApiException("无法获取" + TAG_PAGE + "元素");
            }
        }
        else {
            throw new ApiException("无法获取根元素");
        }
    }

    /**
     * <p>构建树状结构的文档模型 Model</p>
     * @param inputStream
     * @return
     */
    private static XmlNode parseRoot(InputStream inputStream) {
        // Every Throwable, checked or not, passes out through sneakyThrow unchanged, so callers
        // receive ApiException without a throws clause.
        try {
            if(Log.isEnabled()){
                Log.info("开始解析XML。");
            }
            XmlNode root = null;
            if (inputStream == null) {
                throw new ApiException("InputStream " + "为空");
            }
            StreamParser xmlPullParser = new XmlPullDocumentBuilder();
            if(Log.isEnabled()){
                Log.info("构建DocumentBuilder完毕。");
            }
            try {
                // 指定的输入流的编码
                if(Log.isEnabled()){
                    Log.info("准备解析XML");
                    Log.info("编码方式为" + getEncoding());
                }
                root = xmlPullParser.parse(inputStream, getEncoding());
                if (root == null) {
                    throw new ApiException("解析数据出错：" + "无法获得根元素。");
                }
                if(Log.isEnabled()){
                    Log.info("解析XML完毕,获得root");
                }
            }
            catch (Throwable e) {
                // An ApiException from the null-root check keeps its message. Any other failure,
                // such as the IOException from the XML builder, is logged and replaced by a
                // generic ApiException.
                if (e instanceof ApiException) {
                    throw (ApiException) e;
                }
                else {
                    Log.error(e);
                }
                throw new ApiException("解析XML出错");
            }
            return root;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each child element becomes one entry keyed by its name. A leaf child maps to its text, with
     * null stored as an empty string because Hashtable rejects null values. A child with elements
     * of its own maps to its XmlNode. Repeated names keep only the last child. For example, a
     * record with children <id>7</id> and <name/> gives id to "7" and name to "".
     */
    private static Object parseElement(
            XmlNode node, RecordParser builder) {
        int size = node.getChildCount();
        Hashtable attributes = new Hashtable();
        for (int i = 0; i < size; i++) {
            XmlNode attribute = node.getChild(i);
            
            String value = null;
            if(attribute.getChildCount()==0){
                value = attribute.getText();
                if(null==value){
                    value="";
                }
                attributes.put(attribute.getName(), value);
            }else{
                attributes.put(attribute.getName(), attribute);
            }
        }
        Object obj = builder.build(attributes);
        return obj;
    }

    /**
     * Returns the root element's own leading text, or null when it has none.
     */
    public static String parseText(InputStream inputStream) {
        String text = null;
        XmlNode articles = parseRoot(inputStream);
        if (null != articles) {
            text = articles.getText();
        }
        return text;
    }

    // 不声明受检异常而将其原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
