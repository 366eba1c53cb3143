/*
 * Draws a paged list menu: the items are cut into pages of HeightNum rows, ScrollIndex is the page
 * and SelectIndex the row within it, and getSelectIndex combines them as page times rows plus row.
 * set must be called before anything else; it sizes the box from the longest text and the font
 * width, places it, and cuts the row count if the box would run past the bottom of the game
 * screen.
 */
package Jim.Engine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class JMenu
{
	// 功能 : 菜单类
	public String Item[] = null;					  //显示的选项
	public short MenuNum;							  //菜单项目数
	public boolean Enable[];						  //每个选项的可用性，ture：可用，false：不可用
	private int HeightNum;				              //高度，显示选项行数
	public int PosX, PosY;                            // 面板绘制的位置X,Y

	public byte ShowStyle;							  // 显示风格
	private short Width; 							  // 宽度
	private short AllWidth;							  // 总宽度，包括边框
	private short AllHeight;						  // 总高度，包括边框，和标题
	private short Height;                 			  // 一行高度
	private short TempY;
	protected short Space = 2;		 		          // 绘制间隔大小
	private String TitleName;		             	  // 标题名称
	public int SelectIndex, OldSelectIndex;	          // 选中条
	protected short ScrollIndex;			          // 滚动索引条
	protected byte Type;  				              // 菜单绘制的方向
	public static final byte NULL = -1;
	public static final byte POS_LEFT_TOP = 0;             // 菜单绘画的位置在屏幕左上
	public static final byte POS_RIGHT_TOP = 1;            // 菜单绘画的位置在屏幕右上
	public static final byte POS_LEFT_DOWN = 2;            // 菜单绘画的位置在屏幕左下
	public static final byte POS_RIGHT_DOWN = 3;           // 菜单绘画的位置在屏幕右下
	public static final byte POS_CENTER = 4;            // 菜单绘画的位置在屏幕中央
	public static final byte POS_ANY = 5;            // 菜单绘画的位置任意

	public void prev()
	{
		OldSelectIndex = SelectIndex;
		SelectIndex--;
		// Moving up from row 0 goes to the last row of the previous page, and page 0 wraps to its
		// own last row: with 4 rows, page 1 row 0 becomes page 0 row 3.
		if (SelectIndex < 0)
		{
			ScrollIndex--;
			if (ScrollIndex < 0)
			{
				ScrollIndex = 0;
			}
			SelectIndex = HeightNum - 1;
		}
	}

	public void draw(Graphics g, Image img, boolean dir)
	{  
		int Col = g.getColor();

		if( dir )
		{
			// 下面2句是 画菜单框
			g.setColor(0x7B93A3);
			JTool.fillRect(g, PosX, PosY, AllWidth, AllHeight);
			g.setColor(0x73B2DE);
			JTool.drawRect(g, PosX, PosY, AllWidth, AllHeight);
		}

		//--------------- 绘制图片背景 ---------------
		if( img!=null )
		{
			JTool.drawImage(g, img, PosX, PosY);
		}

		if (TitleName != null)
		{
			g.setColor(0xffffff);
			JTool.fillRect(g, PosX + 2, PosY + 2, AllWidth - 3, JCore.FontWidth + 4);
			g.setColor(0x4F894E);
			JTool.drawString(g, TitleName, (PosX + Space * 2 + (Width - JCore.Font_2.stringWidth(TitleName)) / 2),
					PosY + 2, (byte)-1, null);
			// With a title, every row is drawn one line lower.
			TempY = 1;
		}
		for (int i = 0; i < HeightNum; i++)
		{
			// 确定但签选项
			g.setColor(0xffffff);

			int Index = ScrollIndex * HeightNum + i;
			if (Index < MenuNum)
			{
				JTool.drawOutLineString( g, Item[Index], 
						(PosX + Space * 2 + (Width - JCore.Font_2.stringWidth(Item[Index])) / 2), 
						(PosY + (i + TempY) * Height + Space * 2) );
			}
			// The selected row is drawn again in the colour set on entry, centred by character
			// count times FontWidth rather than by pixel width.
			if (SelectIndex == i)
			{
				g.setColor(Col);
				JTool.drawString( g, Item[Index], 
						(PosX + Space * 2 + (Width - (Item[Index].length()) * JCore.FontWidth) / 2), 
						(PosY + (i + TempY) * Height + Space * 2), 
						(byte)-1, null);
			}
		}
	}

	public boolean getEnableSelect()
	{
		return Enable[getSelectIndex()];
	}

	public int getMenuItemPosX(int index)
	{
		int posx = -1;
		if (index >= MenuNum)
			return posx;
		posx = (PosX + Space * 2 + (Width - JCore.Font_2.stringWidth(Item[index])) / 2);
		return posx;
	}

	public int getMenuItemPosY(int index)
	{
		int posy = -1;
		if (index >= MenuNum)
			return posy;
		// index is used as a row from the top, without subtracting the current page.
		posy = (PosY + (index + TempY) * Height + Space * 2);
		return posy;
	}

	public int getSelectIndex()
	{
		return (ScrollIndex * HeightNum + SelectIndex);
	}

	public void next()
	{
		OldSelectIndex = SelectIndex;
		SelectIndex++;
		// Past the last row it moves to the next page if items remain there; past the last row
		// or the last item it goes back to page 0, row 0.
		if (SelectIndex >= HeightNum || getSelectIndex() >= MenuNum)
		{
			// Uses the already advanced row: with 10 items and 4 rows, page 1 row 3 becomes row 4,
			// and 4+4 is 8 so page 2 row 0 follows; from item 9, row 2 gives 10, no longer below
			// 10, so it returns to page 0.
			if ((SelectIndex + ScrollIndex * HeightNum) < MenuNum)
			{
				ScrollIndex++;
			}
			else
				ScrollIndex = 0;
			SelectIndex = 0;
		}
	}

	public void set(String title, String item[], int PosX, int PosY, int h_num, byte style)
	{

		TitleName = title;
		Item = item;
		MenuNum = (short)item.length;
		Enable = new boolean[MenuNum];
		for( int i=0; i < Enable.length; i++ )
		{
			Enable[i] = true;
		}
		// An h_num of -1 or above the item count shows all items on one page.
		if (h_num == -1 || h_num > MenuNum)
			HeightNum = MenuNum;
		else
			HeightNum = h_num;

		SelectIndex = 0;

		// Width and height come first because setPos places the box by AllWidth and AllHeight.
		setWidth();
		setHeight();

		setPos(PosX, PosY,style);
	}

	/**
	 * 设置菜单高度。
	 */
	public void  setHeight()
	{
		// Rows are FontWidth plus two Space high: FontWidth 12 gives 16, so 5 rows make 84 and a
		// title adds 20 for 104.
		Height = (short)(JCore.FontWidth + Space * 2);
		AllHeight = (short)(Height * HeightNum + Space * 2);
		if(TitleName!=null)
		{
			AllHeight+=Height+Space * 2;
		}
	}

	public void setPos( int x, int y , int type )
	{
		// 设置显示的X,Y坐标位置
		PosX = x;
		PosY = y;

		if( type == POS_RIGHT_TOP )
		{
			PosX = JCore.GameScreenWidth - AllWidth - 1;
			PosY = 1;
		}
		else if( type == POS_CENTER )
		{
            PosX = ( JCore.GameScreenWidth - AllWidth ) / 2;
            PosY = ( JCore.GameScreenHeight - AllHeight ) / 2;
		}
		
		if( PosY+AllHeight > JCore.GameScreenHeight )
		{
			// Keeps only the rows that fit below PosY: a 100 pixel game screen, PosY 10 and row
			// height 16 leave 5 rows.
			HeightNum = (short)( (JCore.GameScreenHeight-PosY)/ Height );
			setHeight();     // 重新设置高度
			if( type == POS_CENTER )
			{
	            PosY = ( JCore.GameScreenHeight - AllHeight ) / 2;
			}
		}
	}

	public void setSelectIndex(int index)
	{
		SelectIndex = index;
	}

	public void setStyle(byte style)
	{
		ShowStyle = style;
	}

	public void setWidth()
	{
		int temp[] = new int[MenuNum];
		for (int i = 0; i < MenuNum; i++)
			temp[i] = Item[i].length();
		JTool.sortIndex(temp, -1, (byte)0); 

		// temp[0] after JTool.sortIndex is the length sized by, raised to the title length if that
		// is longer; 4 characters at FontWidth 12 give Width 52 and AllWidth 56.
		if ((TitleName != null) && (TitleName.length() > temp[0]))
			temp[0] = TitleName.length();
		Width = (short)(JCore.FontWidth * temp[0] + Space * 2);
		AllWidth = (short)(JCore.FontWidth * temp[0] + Space * 4);
	}
}
