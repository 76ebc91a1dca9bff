/*
 * Runs a once-per-second check of the game state and keeps a short list of timed text notices that
 * it draws each frame. run() loops while CanvasMetrics reports the game running and scans the
 * parameter list for an active entry with a valid target. If none is found it applies the config
 * source with a random value; if one is found it clears the running flag and shows an alert.
 * showMessage filters and parses incoming text into notices held in the shared notices vector, and
 * drawItems renders them with their elapsed time and draws red lines to some parameters.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.ByteReader;
import main.DataDecoder;

/**
 * Background thread that checks the game state once per second; also keeps
 * the list of timed on-screen messages and draws them.
 */
public final class ClockThread
	extends Thread
{
	/**
	 * Cleared by run() when an active parameter with a valid target is found; nothing in this
	 * class sets it true.
	 */
	static public boolean running;

	@Override
	public final void run()
	{
		try
		{
			// Checks once per second. Any exception ends the loop and the thread, with its trace.
			while(CanvasMetrics.isRunning())
			{
				boolean found = false;
				// The list and its size are re-read on every pass, and the scan stops at the first
				// active parameter whose target is valid.
				for(int i=0;i<Assets2.sizeOf(CanvasMetrics.getParamList());i++)
				{
					SessionState param = (SessionState) ArrayStore.elementAt(CanvasMetrics.getParamList(), i);
					if(ArrayStore.isActive(param))
					{
						if(Assets.isValid(Assets2.getTarget(param)))
						{
							found = true;
							break;
						}
					}
				}
				if(found == false)
				{
					ConfigSource config = ArrayOps.getConfigSource();
					ArrayStore.getClockRange();
					// The config is applied with a random number drawn from GameState's generator,
					// bounded by the clock range.
					CanvasMetrics.apply(config, Assets2.nextInt(GameState.getRandom(), ArrayStore.getClockRange()));
				}
				else
				{
					running = false;
					Assets.showAlert(CanvasMetrics.defaultFont(), ArrayOps.decode(ClockThread.getShortTable(), 120, 16, 2278), 0);
				}
				// The one-second pause follows both branches, so a pass is made every second
				// whether or not a match was found.
				Assets2.sleep(1000L);
			}
		}
		catch(Exception e)
		{
			// Any exception ends the loop, so the thread stops after logging it.
			CanvasMetrics.logError(e);
		}
	}

	public static void showMessage(String text)
	{
		// The prefix test runs on a trimmed, lower-cased copy, but the original text is what gets
		// stored. Once five notices are held, the first entry is removed before adding, so the
		// list stays at five when it starts at five or fewer.
		if(Assets.beginsWith(ByteReader.trimmed(ByteReader.lowerCase(text)), Assets.decode(ClockThread.getShortTable(), 36, 4, 3111)))
			if(Assets2.sizeOf(ClockThread.getNotices()) < 5)
				addNoticeSafe(text);
			else
			{
				// drop the oldest message before adding a new one
				Assets2.removeAt(ClockThread.getNotices(), 0);
				addNoticeSafe(text);
			}
	}

	/**
	 * Every decoded text in this class comes from this table, each decode call taking a start
	 * index, a count and a key.
	 */
	private static final short[] shortTable = new short[]{977,1012,1006,1001,991,1010,1006,1006,1470,2652,2192,2244,1150,1139,1150,950,955,950,1824,1908,1906,1712,6619,1891,1010,1023,1010,1476,1481,1476,2099,2151,2145,2467,5832,2160,3141,3144,3156,3156,2568,2576,2571,2566,2576,2569,2629,2561,2572,2928,2941,2913,2913,2866,2072,2133,2125,2134,2139,2125,2132,2072,2140,2129,2072,1857,1873,1876,2250,2267,2267,2254,2250,2265,2450,2463,2435,2435,2512,2429,2364,2349,2349,2360,2364,2351,2429,2364,2345,2429,1374,1358,1355,1572,1577,1589,1589,1638,1872,1798,6555,1809,1872,1800,1797,6613,1796,1872,1816,1817,6583,1822,1872,1796,6609,1817,1872,2149,2165,2160,2550,2053,2246,2194,2058,2187,2246,2194,2190,5699,2207,2246,2180,2185,2197,2197};

	static
	{
		// This works because shortTable is declared and set above this block. The later
		// declaration of notices has no initializer, so it does not overwrite this assignment.
		ClockThread.notices = new BoundedVector(ByteReader.decode(ClockThread.getShortTable(), 0, 8, 925));
	}

	private static BoundedVector notices;
	
	private static String formatTime(long millis)
	{
		// For example, 3725000 ms gives totalSeconds=3725, hours=1, minutes=2, seconds=5.
		long totalSeconds = millis/1000;
		long hours = totalSeconds/3600;
		long minutes = (totalSeconds%3600)/60;
		// This equals totalSeconds % 60, because 3600 is a multiple of 60.
		long seconds = (totalSeconds%3600)%60;
		String hoursText = Assets2.emptyText();
		String minutesText= Assets2.emptyText();
		String secondsText=Assets2.decode(ClockThread.getShortTable(), 8, 1, 1422);
		// The hours and minutes parts stay empty when they are zero. The seconds part starts from
		// a decoded default, so a zero-second value still yields some text.
		if(hours>0)
			hoursText=CanvasMetrics.builderToString(CanvasMetrics.append(new StringBuilder(ArrayOps.longToString(hours)),
					ArrayOps.decode(ClockThread.getShortTable(), 9, 1, 2662)));
		if(minutes > 0)
			minutesText=CanvasMetrics.builderToString(CanvasMetrics.append(new StringBuilder(ArrayOps.longToString(minutes)),
					Assets2.decode(ClockThread.getShortTable(), 10, 1, 2218)));
		if(seconds>0)
			secondsText=CanvasMetrics.builderToString(CanvasMetrics.append(new StringBuilder(ArrayOps.longToString(seconds)),
					ByteReader.decode(ClockThread.getShortTable(), 11, 1, 2231)));
		return CanvasMetrics.builderToString(CanvasMetrics.append(CanvasMetrics.append(new StringBuilder(ArrayOps.stringOf(hoursText)),
				minutesText), secondsText));
	}

	/**
	 * Picks one of three marker sets by the lower-cased start of the text. It returns the text
	 * between the first two markers and the text between the second and third markers, or null if
	 * either of the first two markers is missing.
	 */
	private static String[] buildLabels(String text)
	{
		String[] markers;
		if (Assets.beginsWith(ByteReader.lowerCase(text), DataDecoder.decode(ClockThread.getShortTable(), 40, 9, 2661)))
		{
			String[] s1=new String[3];
				s1[0] = Assets2.decode(ClockThread.getShortTable(), 49, 5, 2834);
				s1[1] = ArrayStore.decode(ClockThread.getShortTable(), 54, 11, 2104);
				s1[2] = ByteReader.decode(ClockThread.getShortTable(), 65, 3, 1845);
			markers = s1;
		}
		else
			if (Assets.beginsWith(ByteReader.lowerCase(text), ByteReader.decode(ClockThread.getShortTable(), 68, 6, 2219)))
			{
				String[] s1=new String[3];
					s1[0] = Assets.decode(ClockThread.getShortTable(), 74, 5, 2544);
					s1[1] = DataDecoder.decode(ClockThread.getShortTable(), 79, 11, 2397);
					s1[2] = ByteReader.decode(ClockThread.getShortTable(), 90, 3, 1322);
				markers=s1;
			}
			else
			{
				String[] s1=new String[3];
					s1[0] = ArrayOps.decode(ClockThread.getShortTable(), 93, 5, 1606);
					s1[1] = ArrayStore.decode(ClockThread.getShortTable(), 98, 19, 1904);
					s1[2] = DataDecoder.decode(ClockThread.getShortTable(), 117, 3, 2065);
				markers = s1;
			}
		StringBuffer buffer=new StringBuffer();
		Assets.appendTo(buffer, text);
		// Appending the third marker makes sure the second field has a terminator, even when the
		// text ends right after the second marker.
		Assets.appendTo(buffer, markers[2]);
		String joined = ArrayStore.bufferToString(buffer);
		// Positions are found in a lower-cased copy but used to cut the original joined string, so
		// markers match in any case while the extracted text keeps its case.
		int start = ArrayOps.indexOf(ByteReader.lowerCase(joined), markers[0]);
		int end = ArrayOps.indexOf(ByteReader.lowerCase(joined), markers[1]);
		// A text without one of the markers is dropped.
		if(start == -1 || end == -1)
			return null;
		return new String[] {
				GameState.substring(joined, start +CanvasMetrics.lengthOf(( markers[0])),end),
				GameState.substring(joined,CanvasMetrics.lengthOf(markers[1]) + end,ArrayOps.indexOf(ByteReader.lowerCase(joined), markers[2]))
		};

	}

	/**
	 * Text that buildLabels cannot split is silently ignored.
	 */
	private static void addNotice(String text)
	{
		String[] parts=ClockThread.splitLabels(text);
		if(parts == null)
			return;
		// The creation time is stored so drawItems can show how long ago the notice arrived.
		GameState.addElement(ClockThread.getNotices(), new NoticeLine(parts[0], parts[1], Assets2.now()));
	}

	/**
	 * Row i is drawn at y = i*10 + 90, so the third notice (i=2) sits at y=110, right-anchored two
	 * pixels from the screen edge.
	 */
	public static void drawItems(ScaledGraphics g)
	{
		for(int i=0;i<Assets2.sizeOf(ClockThread.getNotices());i++)
		{
			NoticeLine notice = (NoticeLine) ArrayStore.elementAt(ClockThread.getNotices(), i);
			// A notice whose trimmed name equals the current name is drawn in the highlight font;
			// all others use the default font.
			if(ByteReader.sameText(ArrayStore.getCurrentName(), ByteReader.trimmed(ClockThread.getName(notice))))
				Assets.drawString(
						ArrayStore.getHighlightFont()
						, g, CanvasMetrics.builderToString(CanvasMetrics.append(CanvasMetrics.append(CanvasMetrics.append(CanvasMetrics.append(CanvasMetrics.append(new StringBuilder(ArrayOps.stringOf(ClockThread.getLabel(notice))), DataDecoder.decode(ClockThread.getShortTable(), 12, 3, 1118)), ClockThread.getName(notice)), ArrayStore.decode(ClockThread.getShortTable(), 15, 3, 918)), ClockThread.formatTimeSafe(Assets2.now()-ClockThread.getTimestamp(notice))), Assets.decode(ClockThread.getShortTable(), 18, 6, 1792))),
						Assets.getScreenWidth() - 2, i * 10 + 90, 1,
						GameState.getTextStyle());
			else
				Assets.drawString(
						ArrayOps.getDefaultFont()
						, g, CanvasMetrics.builderToString(CanvasMetrics.append(CanvasMetrics.append(CanvasMetrics.append(CanvasMetrics.append(CanvasMetrics.append(new StringBuilder(ArrayOps.stringOf(ClockThread.getLabel(notice))), Assets2.decode(ClockThread.getShortTable(), 24, 3, 978)), ClockThread.getName(notice)), ByteReader.decode(ClockThread.getShortTable(), 27, 3, 1508)), ClockThread.formatTimeSafe(Assets2.now()-ClockThread.getTimestamp(notice))), Assets2.decode(ClockThread.getShortTable(), 30, 6, 2067))),
						Assets.getScreenWidth() - 2, i * 10 + 90, 1,
						GameState.getTextStyle());
		}
		// red lines from the player to every matching parameter
		for(int j=0;j<Assets2.sizeOf(CanvasMetrics.getParamList());j++)
		{
			SessionState param = (SessionState) ArrayStore.elementAt(CanvasMetrics.getParamList(), j);
			// Only parameters of type 5 whose state is not 14 get a line.
			if(GameState.getType(param) == 5 && Assets.getState(param) != 14)
			{
				ClockThread.setColor(CanvasMetrics.getGraphics(g), 255, 0, 0);
				// World coordinates are turned into screen coordinates by subtracting the view
				// offsets from both end points.
				ClockThread.drawLine(CanvasMetrics.getGraphics(g),
						Assets.getX(Assets2.getPlayer()) - CanvasMetrics.getViewX(),
						Assets.getY(Assets2.getPlayer()) - ByteReader.getViewY(),
						Assets.getX(param) - CanvasMetrics.getViewX(),
						Assets.getY(param) - ByteReader.getViewY());
			}
		}
	}

	public static long getTimestamp(Object o)
	{
		// The stored timestamp is returned only while CanvasMetrics.guard() is negative; otherwise
		// the result is 0.
		return CanvasMetrics.guard() < 0 ? ((NoticeLine)o).timestamp : 0;
	}

	public static String getLabel(Object o)
	{
		return GameState.checkState() >  0 ? ((NoticeLine)o).label : null;
	}

	public static String getName(Object o)
	{
		return ArrayStore.guard() <= 0 ? ((NoticeLine)o).name : null;
	}

	public static String formatTimeSafe(long l)
	{
		return (ArrayStore.guard() <= 0 ? ClockThread.formatTime(l) : null);
	}

	public static String[] splitLabels(Object o)
	{
		// The text is parsed only when ByteReader.guard() is positive; otherwise null is returned,
		// which addNotice treats as unparseable.
		return ByteReader.guard() > 0 ? buildLabels((String)o) : null;
	}

	public static void setColor(Object g, int red, int green, int blue)
	{
		if(ArrayOps.guard() >= 0)
			((Graphics)g).setColor(red,green,blue);
	}

	public static void addNoticeSafe(Object arg)
	{
		if(Assets.guard() > 0)
			addNotice((String)arg);
	}

	public static void drawLine(Object g, int x1, int y1, int x2, int y2)
	{
		if(Assets.guard() > 0)
			((Graphics)g).drawLine(x1, y1, x2, y2);
	}

	public static BoundedVector getNotices()
	{
		// Returns the shared notice list when Assets.guard() is non-negative; callers use the
		// result directly without a null check.
		return Assets.guard() >= 0 ? ClockThread.notices : null;
	}

	public static short[] getShortTable()
	{
		return DataDecoder.guard() >= 0 ? ClockThread.shortTable : null;
	}
}
