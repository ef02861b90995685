package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Supplies list data for panels by id. The constructor fills a table of fixed in-memory lists.
 * query sends the "downloaded" and "downloading" ids to their record stores, passing the page
 * number. Any other id returns the table entry and ignores pageNo.
 */
public final class PanelDataProvider implements DataSource {

	/**
	 * Maps each panel id to its Vector of list items. It is filled only in the constructor.
	 */
	private Hashtable panels;
	private DownloadedStore downloadedStore;
	private DownloadingStore downloadingStore;
	
	public PanelDataProvider(){
		panels = new Hashtable();
		this.downloadedStore = new DownloadedStore();
		this.downloadingStore = new DownloadingStore();
		
		Vector vec = new Vector();
		ListItem book1 = new CatalogItem("101", "热血");
		ListItem book2 = new CatalogItem("102", "冒险");
		ListItem book3 = new CatalogItem("103", "爱情");
		vec.addElement(book1);
		vec.addElement(book2);
		vec.addElement(book3);
		// Category keys are "catalog?" plus the item id (getTitle returns the id), e.g.
		// "catalog?101".
		panels.put("catalog", vec);
		
		// Every category panel starts with an empty list.
		Vector vec1 = new Vector();
		panels.put("catalog?" + book1.getTitle(), vec1);
		
		Vector vec2 = new Vector();
		panels.put("catalog?" + book2.getTitle(), vec2);

		Vector vec3 = new Vector();
		panels.put("catalog?" + book3.getTitle(), vec3);
		
		Vector vec4 = new Vector();
		// The same chapter entry is added 15 times, so this panel has 15 rows that all look the
		// same.
		for(int i = 0; i < 15; i++){
			vec4.addElement(new ChapterEntryItem("1030", "海贼王(30)"));
		}
		this.panels.put("newest", vec4);

		Vector booksVec = new Vector();
		ListItem bookItem1 = new Book("1", "海贼王");
		booksVec.addElement(bookItem1);
		ListItem bookItem2 = new Book("2", "火影忍者");
		booksVec.addElement(bookItem2);
		this.panels.put("hot", booksVec);
		
		Vector chapterVec1 = new Vector();
		// Chapter ids are built as "10" + i + "0", so i = 3 gives the id "1030" with the label
		// "海贼王(30)".
		for(int i = 1; i <= 7; i++){
			chapterVec1.addElement(new ChapterEntryItem("10" + i + "0", "海贼王(" + i + "0)"));
		}
		// The key is "section?" plus the book id, for example "section?1".
		panels.put("section?"+bookItem1.getTitle(), chapterVec1);
		
		Vector chapterVec2 = new Vector();
		// This gives ids "2010" and "2020".
		for(int i = 1; i <= 2; i++){
			chapterVec2.addElement(new ChapterEntryItem("20" + i + "0", "火影忍者(" + i + "0)"));
		}
		panels.put("section?"+bookItem2.getTitle(), chapterVec2);
		
		// The "free" panel holds whatever CollectionUtil.merge returns for the two chapter lists.
		Vector chapterVec = CollectionUtil.merge(chapterVec1, chapterVec2);
		panels.put("free", chapterVec);
	}

	/**
	 * Never returns null: an unknown or non-Vector entry logs a warning and yields an empty
	 * Vector. The cached Vector itself is returned, so callers that modify it change the panels.
	 */
	public Vector query(String panelId, int pageNo) {
		Log.info("get data from panel: " + panelId);
		if("downloaded".equals(panelId)){
			return this.downloadedStore.loadPage(pageNo);
		}else if("downloading".equals(panelId)){
			return this.downloadingStore.loadPage(pageNo);
		}else{
			Object obj = this.panels.get(panelId);
			if(obj instanceof Vector){
				return (Vector) obj;
			}
			
			if(obj == null){
				Log.warn("can not get data from panel, it's null");
			}else{
				Log.warn("can not get data from panel, it's not a vector:" + obj.getClass().getName());
			}
		}
		return new Vector();
	}

}
