/**
 * The board: 77 cells in 11 rows of 7, cell = row * 7 + column, row 10 at the bottom. A cell
 * holds a GameScreen.bubbleob slot, -1 when empty, -2 under water and -3 empty under magma.
 */
public class BubbleMap {
	public static byte[] bubbleSort = new byte[77];

	static {
		for (int i = 0; i < 77; i++)
			bubbleSort[i] = -1;
	}

	public static void changebubbleSort(int cell, int slot) { // 放入棋盘
		bubbleSort[cell] = (byte) slot;
	}

	/**
	 * Per column, the y at which a falling bubble lands: one row above the first cell from the top
	 * that is not empty, the bottom row when the column is empty.
	 */
	public static int[] searchbubbleTop() { // 各列的落点
		int[] top = new int[7];
		for (int col = 0; col < 7; col++) {
			int r = 0;
			while (r < 11 && bubbleSort[r * 7 + col] == -1)
				r++;
			top[col] = GameScreen.GAME_POSXY[7] + (r - 1) * GameScreen.GAME_WH[1];
		}
		return top;
	}

	/**
	 * Drops the bubble in cell z while the cell below is empty; water (-2) and magma (-3) are
	 * floors. The first bubble that comes to rest in a column marks its cell in fallDown.
	 */
	public static void reSortBubble(int z) { // 气泡下落
		if (bubbleSort[z] < 0 || z >= 70)
			return;
		byte slot = bubbleSort[z];
		int cell = z;
		while (cell + 7 < 77 && bubbleSort[cell + 7] == -1) {
			bubbleSort[cell + 7] = slot;
			bubbleSort[cell] = -1;
			cell += 7;
			GameScreen.bubbleob[slot].y1 += GameScreen.GAME_WH[1];
		}
		if (cell == z)
			return;
		GameScreen.bubbleob[slot].mapIndex = (byte) cell;
		if (GameScreen.fallDown[z % 7] == 0)
			GameScreen.fallDown[z % 7] = cell;
	}

	private static boolean canClear(int cell) {
		if (bubbleSort[cell] < 0 || cell >= 77 - GameItem.magmaLevel * 7)
			return false;
		Bubble b = GameScreen.bubbleob[bubbleSort[cell]];
		return b.bubbleState == 0 && b.color != 10 && b.environmentKind != 2;
	}

	/**
	 * Marks every straight run of three or more same-coloured bubbles, then destroys the marked
	 * ones once each. Sets temp when anything matched.
	 */
	public static void clearUp() { // 消除
		boolean[] mark = new boolean[77];
		boolean cleared = false;
		// step 1 walks the rows, step 7 the columns
		for (int dir = 0; dir < 2; dir++) {
			int step = dir == 0 ? 1 : 7;
			int lines = dir == 0 ? 11 : 7;
			int length = dir == 0 ? 7 : 11;
			for (int line = 0; line < lines; line++) {
				int first = dir == 0 ? line * 7 : line;
				int run = 0;
				for (int i = 0; i <= length; i++) {
					int cell = first + i * step;
					if (i < length && run > 0 && canClear(cell) && GameScreen.bubbleob[bubbleSort[cell]].color == GameScreen.bubbleob[bubbleSort[cell - step]].color) {
						run++;
						continue;
					}
					if (run >= 3)
						for (int j = 1; j <= run; j++)
							mark[cell - j * step] = true;
					run = i < length && canClear(cell) ? 1 : 0;
				}
			}
		}
		for (int cell = 0; cell < 77; cell++) {
			if (!mark[cell])
				continue;
			byte slot = bubbleSort[cell];
			Bubble b = GameScreen.bubbleob[slot];
			b.bubbleState = 1;
			if (b.environmentKind == -1)
				bubbleSort[cell] = -1;
			if (slot == GameScreen.itemIndex && GameScreen.itemPlay)
				GameScreen.destroyItem = true;
			GameScreen.destroyCount++;
			GameScreen.temperature += 2;
			GameScreen.gameScore += 5;
			cleared = true;
		}
		if (cleared) {
			GameScreen.temp = true;
			GameScreen.comboRound++;
			GameScreen.comboTime = GameScreen.systemTime;
		}
	}
}
