/*
 * Collects named timing samples in a static table of TimingStats, one per tag, but only while the
 * enabled switch is on. Callers pair start(name) and stop(name) around a piece of code, often
 * using the tag builders for module life-cycle steps. dump() then renders the statistics of every
 * tag. The table and the switch are static state shared by all callers.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/** 调试
 */
public final class Debug {
	/** 调试时间工具 标签*/
	private static Hashtable timers = new Hashtable();
	
	/** 是否开启调试时间工具*/
	private static boolean enabled = true;

    /**
     * Each tag builder prefixes the id with a fixed label, so "abc" becomes "Module.clean()_abc".
     * The same id therefore yields the same tag in start and in stop.
     */
    public static final String cleanTag(String id) {
    	return new StringBuffer("Module.clean()_").append(id).toString();
    }
    
    public static final String initTag(String id) {
    	return new StringBuffer("Module.init()_").append(id).toString();
    }
    
    public static final String showInBackgroundTag(String id) {
    	return new StringBuffer("Module.showInBackgroup()_").append(id).toString();
    }
    
    public static final String showPanelTag(String id) {
    	return new StringBuffer("showPanel(Panel)_").append(id).toString();
    }
    
    public static final String refreshTag(String id) {
    	return new StringBuffer("refreshToNewPage()::startBackgroupThread()_").append(id).toString();
    }
    
	/** 打开调试时间工具*/
	public static void enable() {
		enabled = true;
	}

	/** 关闭调试时间工具*/ 
	public static void disable() {
		enabled = false;
	}

	/**
	 * 调试时间工具是否启用
	 */
	public static boolean isEnabled() {
		return enabled;
	}


	/**开始运行指定的标签的调试时间工具*/
	public static void start(String name) {
		// The first start for a name creates its TimingStats. Later starts reuse it and only reset
		// its start time.
		if (enabled) {
			TimingStats stats;
			Object holder = timers.get(name);
			if (holder instanceof TimingStats) {
				stats = (TimingStats) holder;
			} else {
				stats = new TimingStats();
				timers.put(name, stats);
			}
			stats.start();
		}
	}

	/**结束运行指定的标签的调试时间工具*/
	public static void stop(String name) {
		// A stop for a name that was never started logs a warning and records nothing.
		if (enabled) {
			Object holder = timers.get(name);
			if (holder instanceof TimingStats) {
				TimingStats stats = (TimingStats) holder;
				stats.stop();
			} else {
				Log.warn(new StringBuffer(String.valueOf(name)).append("开关不成对。").toString());
			}
		}
	}

	/**
	 * Writes the tag count, then each tag followed by its TimingStats.toString line.
	 */
	public static String dump() {
		StringBuffer sb = new StringBuffer();
		sb.append("").append(timers.size()).append("");
		Enumeration keys = timers.keys();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			TimingStats stats = (TimingStats) timers.get(key);
			sb.append(key).append(":\n").append(stats.toString()).append("\n");
		}
		return sb.toString();
	}
}
