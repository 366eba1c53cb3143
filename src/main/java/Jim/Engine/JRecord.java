/*
 * Keeps one byte array in a named record store as record 1: setRecord adds it when the store is
 * empty and overwrites record 1 otherwise, and getRecord reads it back. Every method prints and
 * swallows exceptions; empty reports true on error and getRecord returns null.
 */
package Jim.Engine;

import javax.microedition.rms.RecordStore;

public class JRecord
{
	private String RecordName=null;
	private RecordStore Record=null;

	public JRecord(String recordname)
	{
		RecordName=recordname;
		try
		{
			Record=RecordStore.openRecordStore(RecordName, true);	
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
	}
	public void close()
	{
		try
		{
			Record.closeRecordStore();
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
	}
	public void deleteRecord()
	{
		try
		{
	         // RecordStore.deleteRecordStore fails while the store is still open, so close should
	         // be called first.
	         RecordStore.deleteRecordStore(RecordName);
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
	}
	public boolean empty()
	{
		try
		{
			if(Record.getNumRecords()<=0)
			{
				return true;
			}
			else
				return false;
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
		return true;
	}
	public byte[] getRecord()
	{
		try
		{
			byte[] record=Record.getRecord(1);
			return record;
		}
		catch(Exception ex)
		{
			System.out.println(ex.toString());
		}
		return null;
	}
	public void setRecord(byte[] buffer)
	{
		try
		{
			if(empty())
			{
				Record.addRecord(buffer,0,buffer.length);
			}
			else
			{
			      Record.setRecord(1,buffer,0,buffer.length);
			}
		}
		catch(Exception e)
		{
			System.out.println(e.toString());
		}
	}
}
