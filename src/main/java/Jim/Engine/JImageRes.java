/*
 * Reads images out of a pack resource whose header is a 2-byte image count followed by a 4-byte
 * length per image, with the image bytes stored back to back after it. Init must run first to read
 * the header; load(index) then reopens the resource, skips the header and all earlier images, and
 * decodes one. createDWImage reads a separate single-image file under /images instead.
 */
package Jim.Engine;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public class JImageRes
{
	private int Length[];
	private short TotalPicNum;
	private String FileName;

	public JImageRes()
	{
	}
	public JImageRes(String filename)
	{
		Init(filename);
	}
	public void Init(String filename)
	//------ 读取图片包的图片数量和每张图片的长度 -----
	{
		FileName=filename;
		byte buff[]=new byte[2];
		byte buff_int[]=new byte[4];
		try
		{
			InputStream is=getClass().getResourceAsStream(FileName);
			DataInputStream ds = new DataInputStream(is);
			buff[0]= ds.readByte();
			buff[1]= ds.readByte();
			TotalPicNum=JTool.turnByteToShort(buff);
			Length=new int[TotalPicNum];
			for(int i=0;i<TotalPicNum;i++)
			{
				// The four length bytes are stored from index 3 down to 0 before JTool converts
				// them.
				for(int j=3;j>=0;--j)
				{
					buff_int[j]= ds.readByte();
				}
				Length[i]=JTool.turnBytesToInt(buff_int);
                
			}
			ds.close();
		}
		catch(Exception e)
		{
			System.out.print(e.toString());
		}
	}

	
	
	
	
	/**
	 * fileName: /images 目录下的图片数据文件
	 * 
	 * */
	public Image createDWImage(String fileName)
	{
		Image img = null;
		byte buffer[] = null;
		int length = 0;
		byte buff_int[]=new byte[4];
		try
		{
			InputStream is=getClass().getResourceAsStream("/images"+"/"+fileName);
			DataInputStream ds = new DataInputStream(is);
			// One leading byte is skipped; a 4-byte length and then the image bytes follow.
			ds.readByte();
			for(int j=3;j>=0;--j)
			{
				buff_int[j]= ds.readByte();
			}
			length = JTool.turnBytesToInt(buff_int);
			buffer=new byte[length];
			for(int i=0;i<length;i++)
			{
				buffer[i]=ds.readByte();
			}
			img = Image.createImage(buffer, 0, buffer.length);
			buffer=null;
			ds.close();
			return img;
		}
		catch(Exception e)
		{
			System.out.print(e.toString());
		}
		return img;
	}
	
	
	
	
	
	
	
	
	
	
	
	
	public Image load(int index)
	//---------- 载入图片 ------------
	{
		// The no-argument constructor leaves TotalPicNum 0, so load returns null until Init has
		// run.
		if(TotalPicNum==0||index>=TotalPicNum)
		{
			return null;
		}
		Image img=null;
		int offset=0;
		byte buffer[]=null;

		try
		{
			InputStream is=getClass().getResourceAsStream(FileName);	
			DataInputStream ds = new DataInputStream(is);
			for(int i=0;i<index;i++)
			{
				offset+=Length[i];
			}
			buffer=new byte[Length[index]];
			// The header takes 2 bytes plus 4 per image: with lengths 100, 200 and 50, index 2
			// skips 300 + 14 = 314 bytes.
			ds.skipBytes(offset+Length.length*4+2);
			for(int i=0;i<Length[index];i++)
			{
				buffer[i]=ds.readByte();
			}
			img = Image.createImage(buffer, 0, buffer.length);
			buffer=null;
			ds.close();
			return img;
		}
		catch(Exception e)
		{
			System.out.print(e.toString());
		}
		return img;
	}
}
