/*
 * Module that shows a list one page at a time. onPrepare loads the current page through loadItems,
 * optionally through a per-page cache, and strips a trailing ListEntry count marker. It also
 * decides whether a next page exists. buildContent then turns each item into a widget with
 * createItem and stacks it between optional previous and next SoftKeys in components. Keys
 * (through KeyNavigator), pointer events and menu items move focus and selection over that array.
 * nextPage and prevPage change the page and reload. onPrepare must run before buildContent,
 * because it resets the state buildContent fills.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public abstract class PagedList extends Module {

	/**
	 * Page number, starting at 1; prevPage never takes it below 1.
	 */
	private int page;
	/**
	 * Set by buildContent, true when no next button was built; nextPage refuses to advance while
	 * it is true.
	 */
	private boolean lastPage;
	private boolean hasNextPage;
	protected Vector items;
	/**
	 * Row wrappers parallel to items. listItems[i] sits at components[i] when there is no previous
	 * button, and at components[i + 1] when there is one.
	 */
	private ListItem[] listItems;
	/**
	 * Index into listItems, or -1 when nothing is focused or a page button has focus.
	 */
	private int selectedIndex;
	private int totalCount;
	/**
	 * Rows in display order: the optional previous button, then the items, then the optional next
	 * button.
	 */
	private Component[] components;
	private int focusedIndex;
	private SoftKey prevButton;
	private SoftKey nextButton;

	private PageGrid grid;
	private KeyListener navigator;
	/**
	 * Maps an Integer page number to a copy of what loadItems returned. The copy is stored before
	 * the count marker is stripped.
	 */
	private Hashtable pageCache;
	private boolean cacheEnabled;
	
	protected PagedList(String name, String title) {
		super(name, title);
		this.grid = null;
		this.page = 1;
		navigator = new KeyNavigator(this);
		pageCache = new Hashtable();
		cacheEnabled = false;
	}
	
	protected final void enableCache(boolean enable) {
		cacheEnabled = enable;
	}
	
	public final int getPage() {
		return page;
	}
	
	public final int getItemCount() {
		if (listItems == null)
			return 0;
		else
			return listItems.length;
	}	

	public final String[] getItemTitles() {
		if (listItems == null || listItems.length <= 0)
			return null;
		String[] titles = new String[listItems.length];
		for (int i = 0; i < listItems.length; i++) {
			ListItem item = listItems[i];
			titles[i] = item.getTitle();
		}
		return titles;
	}
	
	public final ListItem getSelectedItem() {
		if (listItems == null || listItems.length <= 0)
			return null;
		if (selectedIndex < 0 || selectedIndex >= listItems.length)
			return null;
		return listItems[selectedIndex];
	}
	
	protected void onPrepare() throws ApiException {
		items = null;
		lastPage = false;
		listItems = null;
		selectedIndex = -1;
		components = null;
		focusedIndex = -1;
		prevButton = null;
		nextButton = null;		

		// Each read from the cache copies the Vector again, so removing the marker below never
		// changes the cached page.
		if (cacheEnabled)
			if (pageCache.get(new Integer(page)) instanceof Vector)
				items = CollectionUtil.copy((Vector) pageCache.get(new Integer(page)));
			else {
				items =	loadItems(page);
				if (items != null)
					pageCache.put(new Integer(page), CollectionUtil.copy(items));
			}
		else			
			items = loadItems(page);
		// With no ListEntry marker, totalCount stays 0 and no next page is offered.
		totalCount = 0;
		hasNextPage = false;
		// the last element may be a marker carrying the total item count
		if (items != null && items.size() > 0) {
			Object marker = items.elementAt(items.size() - 1);
			if (marker instanceof ListEntry) {
				totalCount = ((ListEntry) marker).getCount();
				items.removeElementAt(items.size() - 1);
			}
		}
		// Pages hold 15 items. With totalCount 40, page 2 has a next page (40 > 30), but page 3
		// does not (40 > 45 is false).
		if (totalCount > ((page) * 15))
			hasNextPage = true;
		else
			hasNextPage = false;
	}
	
	/**
	 * True only when caching is on and the current page has a cached Vector; it tells whether the
	 * next onPrepare will skip loadItems.
	 */
	protected final boolean isCached() {
		Object obj = null;
		if (cacheEnabled && (obj = pageCache.get(new Integer(page))) instanceof Vector)
			return true;
		return false;
	}
	
	protected abstract Vector loadItems(int page) throws ApiException;
	
	protected abstract ListItem createItem(Object item);
	
	/**
	 * Out-of-range indexes and empty slots are ignored, and the state stays as it was. With a
	 * previous button at 0, focusing component 3 selects listItems[2].
	 */
	private void focusItem(int index) {
		if (components == null || index < 0 || index >= components.length)
			return;
		Component _component = components[index];
		if (_component == null)
			return;
		focusedIndex = index;
		_component.requestFocus();
		if (_component == prevButton || _component == nextButton)
			selectedIndex = -1;
		else
			selectedIndex = focusedIndex - ((prevButton == null) ? 0 : 1);
	}
	
	/**
	 * Wraps from the last row to row 0; with no focus yet it starts at row 0.
	 */
	protected final void focusNext() {
		if (components == null || components.length <= 0)
			return;
		if (focusedIndex < 0)
			focusItem(0);
		else if (focusedIndex == components.length - 1)
			focusItem(0);
		else
			focusItem(focusedIndex + 1);
		scrollToFocused();
	}

	/**
	 * Wraps from row 0 to the last row.
	 */
	protected final void focusPrevious() {
		if (components == null || components.length <= 0)
			return;
		if (focusedIndex >= components.length)
			focusItem(components.length - 1);
		else if (focusedIndex == 0)
			focusItem(components.length - 1);
		else
			focusItem(focusedIndex - 1);
		scrollToFocused();
	}
	
	/**
	 * Uses focusedIndex as left by the preceding focusItem call.
	 */
	private void scrollToFocused() {
		getModulePanel().scrollToShow(components[focusedIndex]);
	}
	
	private boolean hasPrevPage() {
		if (page > 1)
			return true;
		else
			return false;
	}
	
	/**
	 * Slot count is the item count plus one for each page button. For example, page 2 with 15
	 * items and a next page gives 17 slots: previous at 0, items at 1 to 15, next at 16.
	 */
	public final void buildContent() {
		int total = 0;
		if (items != null) { 
			total = items.size();
		}		
		if (hasPrevPage())
			total++;
		if (hasNextPage)
			total++;
		grid = new PageGrid(getModulePanel(), total);
		// When total is 0 there is no button either, and components stays null.
		if (total > 0)
			components = new Component[total];
		int index = 0;
		if (hasPrevPage()) {			
			prevButton = new SoftKey(getModulePanel(), "上一页", false);
			prevButton.setStyle("listItem");
			prevButton.setIconIndex(5);
			prevButton.addAction(new PrevPageItem(this));			
			components[index] = prevButton;
			placeComponent(components[index], getModulePanel(), index);
			// Focus lands on the previous button when there is one. The first item takes focus
			// only when it sits at index 0.
			focusItem(index);
			index++;
		}
		else if (prevButton != null) {
			prevButton.removeFromParent();
			prevButton = null;
		}
		if (items != null && items.size() != 0) {
			listItems = new ListItem[items.size()];			
			for (int i = 0; i < items.size(); i++) {
				Object item = items.elementAt(i);
				ListItem listItem = createItem(item);
				listItem.createComponent(getModulePanel());
				listItems[i] = listItem;
				components[index] = listItem.getWidget();
				placeComponent(components[index], getModulePanel(), index);
				if (index == 0)
					focusItem(0);
				index++;
			}
		}
		// lastPage is decided here, not in onPrepare, so nextPage sees the state of the last
		// build.
		if (hasNextPage) {
			lastPage = false;
			nextButton = new SoftKey(getModulePanel(), "下一页", false);
			nextButton.setStyle("listItem");
			nextButton.setIconIndex(5);
			nextButton.addAction(new NextPageItem(this));
			components[index] = nextButton;
			placeComponent(components[index], getModulePanel(), index);			
		}
		else {
			lastPage = true;
			if (nextButton != null) {
				nextButton.removeFromParent();
				nextButton = null;
			}
		}
		// Each null slot gets a blank SoftKey placed at its row. The final focusItem(0) then puts
		// focus on the top row.
		if (components != null && components.length != 0) {
			for (int i = 0; i < components.length; i++) {
				Component component = components[i];
				if (component == null) {
					component = new SoftKey(getModulePanel(), "");
					placeComponent(component, getModulePanel(), i);
				}
			}
			focusItem(0);
		}
	}
		
	/**
	 * Ignored on the last page; otherwise the page number advances before the reload.
	 */
	public final void nextPage() {
		if (!lastPage) {
			page++;
			reloadAsync();
		}	
	}
	
	public final void prevPage() {
		if (page > 1) {
			page--;
			reloadAsync();
		}
	}
	
	/**
	 * Reloads now, then starts a task named "refresh_module_" plus the module name that runs
	 * ModuleOpenAction at the platform's refresh priority. When debug is on, the task is timed.
	 * Any exception goes to the main screen's handleError instead of propagating.
	 */
	private void reloadAsync() {
		try {
			reloadNow();
			int priority = Platform.getInstance().getInfo().getRefreshTaskPriority();
			String taskId = new StringBuffer("refresh_module_").append(getName()).toString();
			if (Debug.isEnabled())
				Debug.start(Debug.refreshTag(taskId));
			ModuleOpenAction opener = new ModuleOpenAction(this, taskId);
			TaskThread.startTask(taskId, opener, 0, priority);
		}
		catch (Exception e) {
			BaseApp.getInstance().getMainScreen().handleError(e);
		}	
	}
	
	/**
	 * Returns to page 1 and reloads; failures go to the main screen's handleError.
	 */
	public final void resetToFirstPage(int direction) {
		try {
			page = 1;
			reload();
		} catch (Exception e) {
			BaseApp.getInstance().getMainScreen().handleError(e);
		}			
	}

  /**
   * Components are stacked vertically, one item height each. Width comes from the grid's
   * getWidth.
   */
  private void placeComponent(Component component, Container container, int index) {
  	if (component == null || container == null)
  		return;
    component.setWidth(PageGrid.getWidth(grid));
    component.setHeight(PageGrid.getItemHeight(grid));
    // Rows are stacked by index. With an item height of 30, index 2 sits at y = 60.
    component.setPosition(0, index * PageGrid.getItemHeight(grid));
    component.setVisible(true);
  }
  
	/**
	 * Returns the single KeyNavigator built in the constructor.
	 */
	protected final KeyListener[] createKeyListeners() {
		return new KeyListener[] { navigator };
	}

	/**
	 * Re-places every row with the grid's current sizes; before the first build there is nothing
	 * to place.
	 */
	protected final void onLayout() {
		if (components == null) return;
		for (int i = 0; i < components.length; i++)
			placeComponent(components[i], getModulePanel(), i);
	}
	
	/**
	 * Menu order is the selected item's commands, then previous page, then next page, then
	 * getExtraCommands, then the inherited items. Returns null when all are absent.
	 */
	public final MenuItemAction[] getMenuItems() {
		int total = 0;
		MenuItemAction[] cmds1 = null;		
		if ((cmds1 = super.getMenuItems()) != null)
			total += 0 + cmds1.length;
		ConfirmAction[] cmds2 = null;
		if ((cmds2 = getExtraCommands()) != null)
			total += cmds2.length;
		SelectionCommand[] cmds3 = null;
		ListItem selected = getSelectedItem();
		if (selected != null && (cmds3 = selected.getMenuCommands()) != null) {
			total += cmds3.length;
		}
		if (hasNextPage)
			total += 1;
		if (hasPrevPage())
			total += 1;
		if (total > 0) {
			int index = 0;			
			MenuItemAction[] menuItems = new MenuItemAction[total];
			if (cmds3 != null)
				for (int i = 0; i < cmds3.length; i++) {
					menuItems[index] = cmds3[i];
					index++;
				}
			if (hasPrevPage()) {
				menuItems[index] = new PrevPageItem(this);
				index++;
			}
			if (hasNextPage) {
				menuItems[index] = new NextPageItem(this);
				index++;
			}			
			if (cmds2 != null)
				for (int i = 0; i < cmds2.length; i++) {
					menuItems[index] = cmds2[i];
					index++;
				}
			if (cmds1 != null) {
				for (int i = 0; i < cmds1.length; i++) {
					menuItems[index] = cmds1[i];
					index++;					
				}				
			}
			return menuItems;			
		}
		return null;
	}
	
	
	/**
	 * Only drags outside the viewport are forwarded, in screen coordinates, to the panel. Drags
	 * inside are ignored.
	 */
	public final void onPointerDragged(Point pointer) {
		if (grid == null || modulePanel == null) return;
		Point pointer2 = modulePanel.toLocalPoint(pointer);
		if (pointer2.getX() >= modulePanel.getViewportWidth() || pointer2.getY() >= modulePanel.getViewportHeight()) {
			modulePanel.firePointerDragged(pointer.getX(), pointer.getY());
			return;
		}
	}

	
	/**
	 * A release outside the viewport is forwarded to the panel. Inside it, grid.indexAt maps the
	 * point to a row, and a valid row is focused and activated.
	 */
	public final void onPointerReleased(Point pointer) {
		if (grid == null || modulePanel == null) return;
		Point pointer2 = modulePanel.toLocalPoint(pointer);
		if (pointer2.getX() >= modulePanel.getViewportWidth() || pointer2.getY() >= modulePanel.getViewportHeight()) {
			modulePanel.firePointerReleased(pointer.getX(), pointer.getY());
			return;
		}		
		int index = grid.indexAt(pointer2);
		if (index >= 0 && index < (components == null ? 0 : components.length))
		{
			focusItem(index);
			activateSelected();
			return;
		}
	}

	
	/**
	 * A selected item runs its command through runSafely. Otherwise, a focused SoftKey, such as a
	 * page button, has release called on it.
	 */
	public final void activateSelected() {	
		ListItem item = getSelectedItem();
		if (item != null) {
			Executable command = item.getCommand();
			BaseApp.getInstance().getMainScreen().runSafely(command);
		}
		else {
			Component component = BaseApp.getInstance().getMainScreen().getFocusedComponent();
			if (component instanceof SoftKey) {
				SoftKey button = (SoftKey)component;
				button.release();
			}
		}		
	}

	
	protected void onShow() { 
		// Shown again, the page focuses the row it remembers, so the highlight and the keys agree.
		focusItem(focusedIndex);
		if (listItems != null && listItems.length > 0)
			for (int i = 0; i < listItems.length; i++) {
				ListItem listItem = listItems[i];
				if (listItem != null)
					listItem.onShow();
			}		
	}
	
	/**
	 * Calls onHide on each row wrapper, mirroring the onShow calls made when the page is shown.
	 */
	protected void onUnload() {
		if (listItems != null && listItems.length > 0)
			for (int i = 0; i < listItems.length; i++) {
				ListItem listItem = listItems[i];
				if (listItem != null)
					listItem.onHide();
			}				
	}
	
	/**
	 * A press past the view is sent to the panel.
	 */
	public final void onPointerPressed(Point pointer) {
		if (grid == null || modulePanel == null) return;
		Point pointer2 = modulePanel.toLocalPoint(pointer);
		if (pointer2.getX() >= modulePanel.getViewportWidth() || pointer2.getY() >= modulePanel.getViewportHeight()) {
			modulePanel.firePointerPressed(pointer.getX(), pointer.getY());
			return;
		}	
	}
	
	/**
	 * Subclass hook; its commands appear after the page entries in getMenuItems.
	 */
	protected ConfirmAction[] getExtraCommands() {
		return null;
	}
	
}
