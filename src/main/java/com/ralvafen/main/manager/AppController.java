/*
 * Concrete application built on BaseApp that supplies what the base class asks for through its
 * create and on hooks. It provides the modules in menu order, the skin factory, a user config with
 * a password entry, templates for downloaded and downloading items, two tables of data sources
 * keyed by section name, and two extra menu items with their filters. onStart launches
 * MessageFetchThread to fetch a server message in the background, and onDestroy resets the shared
 * DaoRegistry.
 */
package com.ralvafen.main.manager;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

import unnamed.BaseApp;
import unnamed.BookSearchRequest;
import unnamed.CatalogRequest;
import unnamed.DaoRegistry;
import unnamed.DownloadedItem;
import unnamed.DownloadedStore;
import unnamed.DownloadingItem;
import unnamed.DownloadingStore;
import unnamed.FreeSectionRequest;
import unnamed.HotBookRequest;
import unnamed.AppSkinManager;
import unnamed.MenuItemAction;
import unnamed.MenuItemPair;
import unnamed.MenuTypes;
import unnamed.Module;
import unnamed.ModuleFilter;
import unnamed.ModuleRegistry;
import unnamed.NewestSectionRequest;
import unnamed.PageTypes;
import unnamed.RecordEntity;
import unnamed.SectionsByBookRequest;
import unnamed.UiFactory;
import unnamed.UserConfig;

public final class AppController extends BaseApp {

	public AppController(MIDlet midlet) {
		super(midlet);
	}

	/**
	 * Menu actions and filters are held in fields, so each call to createExtensions pairs the same
	 * instances.
	 */
	private MenuItemAction helpItem = new HelpMenuAction(this);
	
	private ModuleFilter helpFilter = new HelpFilter();

	private MenuItemAction suggestionItem = new SuggestionMenuAction(this);
	
	private ModuleFilter suggestionFilter = new SuggestionFilter();

	public final String getDefaultTitle() {
		return "";
	}
	
	public final UserConfig createUserConfig() {
		return new PasswordSettings();
	}

	/**
	 * Every entry is resolved through the page manager, and the array keeps the order listed here.
	 */
	protected final Module[] createModules() {
		ModuleRegistry manager = getPageManager();
		return new Module[] {
				manager.resolve(PageTypes.CATALOG),
				manager.resolve(PageTypes.NEWEST),
				manager.resolve(PageTypes.HOT),
				manager.resolve(PageTypes.FREE),
				manager.resolve(PageTypes.DOWNLOADED),
				manager.resolve(PageTypes.DOWNLOADING),
				manager.resolve(PageTypes.SEARCH),
				manager.resolve(PageTypes.ACCOUNT),
				manager.resolve(MenuTypes.systemType),
				manager.resolve(PageTypes.HELP),
				manager.resolve(MenuTypes.suggestionType)
		};
	}

	protected final UiFactory createUiFactory() {
		return new AppSkinManager();
	}

	protected final void onStart() {
		// The start time is taken here so the fetch thread can hold its popup until four seconds
		// after startup, however long the request takes.
		Thread thread = new MessageFetchThread(this, System.currentTimeMillis());
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
		// Yielding right after the start gives the maximum-priority fetch thread a chance to begin
		// its request before startup continues.
		Thread.yield();
	}

	protected final RecordEntity[] createEntityTemplates() {
		return new RecordEntity[] { new DownloadedItem(),
				new DownloadingItem() };
	}

	protected final void onDestroy() {
		DaoRegistry.reset();
	}

	/**
	 * List data sources keyed by section name. The detail table builds its own instances, so the
	 * "catalog" and "search" objects here are not the ones in createDetailDaos.
	 */
	protected final Hashtable createListDaos() {
		Hashtable list = new Hashtable();
		list.put("catalog", new CatalogRequest());
		list.put("hot", new HotBookRequest());
		list.put("free", new FreeSectionRequest());
		list.put("newest", new NewestSectionRequest());
		list.put("search", new BookSearchRequest());
		list.put("downloaded", new DownloadedStore());
		list.put("downloading", new DownloadingStore());
		return list;
	}

	protected final Hashtable createDetailDaos() {
		Hashtable list = new Hashtable();
		list.put("catalog", new CatalogRequest());
		list.put("section", new SectionsByBookRequest());
		list.put("search", new BookSearchRequest());
		return list;
	}

	/**
	 * Each pair joins a menu action with a filter that rejects modules named "help" or
	 * "suggestion" respectively.
	 */
	protected final MenuItemPair[] createExtensions() {
		MenuItemPair[] result = new MenuItemPair[] {
				new MenuItemPair(helpItem, helpFilter),
				new MenuItemPair(suggestionItem, suggestionFilter), };
		return result;
	}
}
