/*
 * Maps query strings to ListDao providers held in two static tables and answers DataSource queries
 * from them. List DAOs match the whole query string. Detail DAOs match the part before "?" and are
 * given the rest as a parameter.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public final class DaoRegistry implements DataSource {

    /**
     * 重置
     */
    public static void reset() {
        // Drops every registration; DAOs registered earlier are no longer found by query.
        listDaos = new Hashtable();
        detailDaos = new Hashtable();
    }

    /**
     * 注册一个新的查询结果提供者。
     *
     * @param query 原始查询内容
     * @param dao   结果提供者
     */
    public static void registerListDao(final String query, final ListDao dao) {
        listDaos.put(query, dao);
    }

    /**
     * 注册一个新的应用提供者。
     *
     * @param query 应用名称
     * @param dao   应用提供者
     */
    public static void registerDetailDao(final String query, final ListDao dao) {
        detailDaos.put(query, dao);
    }

    private static Hashtable listDaos = new Hashtable();  // query => ListDAO
    private static Hashtable detailDaos = new Hashtable(); // function name => ListDAO

    /**
     * Looks up an exact list DAO first and only then tries the detail table. For example,
     * "orders?id=7" with no list entry becomes function "orders" and argument "id=7", and that
     * detail DAO's withParameter("id=7") result loads the page. The tables are static, so every
     * DaoRegistry instance sees the same entries.
     */
    public final Vector query(final String queryString, final int pageNumber) throws ApiException {
        ListDao dao = null;
        Object obj = listDaos.get(queryString);
        if (obj instanceof ListDao) {
            dao = (ListDao) obj;
        } else { // 找不到对应的查询时，按“名称?参数”查找应用
            // A query without "?" gives an empty parameter.
            final String[] temp = StringUtil.split(queryString, "?");
            final String function = temp[0];
            final String arg = temp.length > 1 ? temp[1] : "";

            obj = detailDaos.get(function);
            if (obj instanceof ListDao) {
                dao = ((ListDao) obj).withParameter(arg);
            }
        }

        // Neither table matched, so the failure reaches the caller as an ApiException naming the
        // query.
        if (dao == null) {
            throw new ApiException("找不到对应的查询：" + queryString);
        }
        return dao.loadPage(pageNumber);
    }

}
