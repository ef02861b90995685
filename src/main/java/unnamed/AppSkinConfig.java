package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * Menu 的皮肤：菜单图标及下载状态图片的映射。
 */
public final class AppSkinConfig extends SkinConfig {

    public AppSkinConfig() {
        // The created font is discarded; the call has no other effect here.
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                Font.SIZE_LARGE);
    }

    public void onLoad() {
        // The base loading runs first, so the maps assigned below take the place of any it set.
        super.onLoad();

        // add icons
        Hashtable icons = new Hashtable();
        icons.put("catalog", "catalog.png");
        icons.put("hot", "hot.png");
        icons.put("free", "free.png");
        icons.put("newest", "newest.png");

        icons.put("downloaded", "downloaded.png");
        icons.put("downloading", "downloading.png");
        icons.put("search", "search.png");
        // The key "accout" must match the name used by menu lookups, spelled as is.
        icons.put("accout", "accout.png");

        icons.put("system", "system.png");
        icons.put("help", "help.png");
        // The key is "suggestion" while the file is feedback.png; HelpRenderer asks for the key
        // "suggestion".
        icons.put("suggestion", "feedback.png");

        // HelpRenderer.loadResources sizes its icon array from this map, so the 11 entries here
        // give 11 slots.
        imageMap = icons;

        // add texts
        Hashtable texts = new Hashtable();

        // Keys are the state codes as strings; "5" is RETRY_AFTER_ERROR's code and "0" an entry of
        // its own.
        texts.put("0", "0.png");

        texts.put(DownloadState.NOT_DOWNLOADED.getCode() + "", "1.png");
        texts.put(DownloadState.DOWNLOADING.getCode() + "", "2.png");
        // CONNECTING shares the DOWNLOADING image.
        texts.put(DownloadState.CONNECTING.getCode() + "", "2.png");
        
        // STOPPED is the state getDownloadState returns for a stored DownloadingItem without an
        // active handle.
        texts.put(DownloadState.STOPPED.getCode() + "", "3.png");    // 已停止(stopped)
        texts.put(DownloadState.FINISHED.getCode() + "", "4.png");
        texts.put("5", "5.png");

        // Keys are state codes as strings, so a lookup must turn the int code into a string the
        // same way.
        textMap = texts;
    }

}
