package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Opens the downloaded package for one section in the image viewer. A null package key means there
 * is nothing to open. Otherwise a PageViewer becomes the current display, and its exit listener
 * returns to the screen that was showing before.
 */
public final class PlayAction extends SelectionCommand {

	private String sectionId;

    public PlayAction(String sectionId) {
		this.sectionId = sectionId;
	}

	public final String getLabel() {
		return "播放";
	}

	protected final CommandResult createResult(ListItem item) {
		// On success msg stays null, so the returned result carries no message.
		String msg = null;
		try{
		    DataPackageManager manager = ManagerLocator.getDownloadManager();
			String filePath = manager.getPackageKey(this.sectionId);
			if (filePath == null) {
		        msg = "无法播放！没有下载该章节，或该章节已删除。";
		    }else{
		    	MIDlet midlet = AppEnv.getInstance().getMidlet();
		    	CanvasListener canvasListener = new ImageCanvasListener(AppEnv.getInstance().getCurrentScreen());
				PageViewer imageView = new PageViewer(filePath, canvasListener);
				Display.getDisplay(midlet).setCurrent(imageView);
		    }
		}catch(DataException e){
			msg = "无法播放！可能是该章节数据包已损坏。";
		}catch(Exception e){
			Log.error(e);
			msg = "无法播放！打开漫画阅读器失败";
		}
		return new CommandResult(false, msg);
	}

}
