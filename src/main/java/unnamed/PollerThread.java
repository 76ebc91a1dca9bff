/*
 * Background thread that, while ArrayOps reports running, watches for the default screen and runs
 * a once-per-second countdown there, updating a status message and then switching to the next
 * screen. launch prepares ByteReader and shows the default screen, through display or refreshLayer
 * depending on Assets.isReady.
 */
package unnamed;

import main.ByteReader;

public final class PollerThread extends Thread {

	public static boolean running;

	private static final short[] codes = {2070, 5858, 2089, 2173, 2099, 5772, 2100, 2173, 2097, 5884, 2100, 2173, 2094, 2108, 2088, 2151, 2173, 1511};

	public static void launch() {
		ByteReader.prepare();
		if (Assets.isReady())
			ArrayOps.display(ArrayStore.defaultScreen());
		else
			Assets.refreshLayer(ArrayStore.defaultScreen());

	}

	@Override
	public final void run() {
		// Any exception ends the thread without a trace.
		try {
			while (ArrayOps.isRunning()) {
				if (GameState.currentScreen() == ArrayStore.defaultScreen()) {
					int count = 26;
					Assets2.sleep(1000L);
					// counts down while the status is 2, then switches to the next screen; a cleared
					// running flag ends the wait too
					while (ArrayOps.isRunning()) {
						if (ArrayStore.status() == 0)
							ArrayOps.display(ArrayStore.defaultScreen());
						// count only drops while status is 2, so other statuses pause the
						// countdown; starting from 26, the switch happens on the 26th tick that
						// has status 2.
						int remaining = count;
						if (ArrayStore.status() == 2) {
							remaining = count - 1;
							ArrayStore.setMessage(CanvasMetrics.asString(CanvasMetrics.append(Assets.append(new StringBuilder(
									ArrayOps.decode(getCodes(), 0, 17, 2141)), remaining), Assets.decode(getCodes(), 17, 1, 1428))));
							if (remaining == 0) {
								if (ArrayStore.nextScreen() == null)
									main.Main.screen = new GameScreen();
								ArrayOps.display(ArrayStore.nextScreen());
								ByteReader.attach(ArrayStore.nextScreen());
								break;
							}
						}
						Assets2.sleep(1000L);
						count = remaining;
					}
				} else
					Assets2.sleep(500L);
				Assets2.sleep(100L);
			}

		} catch (Exception ignored) {
		}
	}

	public static short[] getCodes() {
		return CanvasMetrics.offset() < 0 ? codes : null;
	}
}
