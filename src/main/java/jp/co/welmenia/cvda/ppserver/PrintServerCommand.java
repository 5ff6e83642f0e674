/*
 * Base for print-server commands: it holds the function and command codes, the PrintServer a
 * command works with, and helpers that read and write length-prefixed strings in a DDByteBuffer.
 * getStr and putStr pair up over MS932 text with a 2-byte length and no terminator. putStr_fnm
 * uses the scode charset instead and appends a zero byte that the length counts.
 */
package jp.co.welmenia.cvda.ppserver;

import java.io.UnsupportedEncodingException;

public abstract class PrintServerCommand {
	
	/** **************************************************************************************
	 * DD_Func public short Function
	 */
	protected final short DD_FUNC_POLL				= 0x01;
	protected final short DD_FUNC_PRINT				= 0x18;
	protected final short DD_FUNC_ANALYZE			= 0x10;
	protected final short DD_FUNC_MAINTENANCE		= 0x20;
	protected final short DD_FUNC_CUBEFILE			= 0x30;
	protected final short DD_FUNC_CONTROL			= 0x31;

	/** **************************************************************************************
	 * DD_Command public short DD_FUNC_POLL COMMAND
	 */
	protected final short DD_COM_START			= 0x01;
	protected final short DD_COM_END				= 0x02;

	/** **************************************************************************************
	 * DD_Command public short DD_FUNC_PRINT COMMAND
	 */
	protected final short DD_COM_GETPRINTERLIST		= 0x01;
	/**
	 * The codes 0x01 and 0x02 repeat the poll command codes, and DD_COM_VERSION reuses 0x02, so a
	 * command value is ambiguous without its DD_FUNC code.
	 */
	protected final short DD_COM_DEFAULTPRINTERNAME 	= 0x02;
	protected final short DD_COM_GETBINS				= 0x11;
	protected final short DD_COM_GETPAPERS			= 0x12;
	protected final short DD_COM_SETSERVERPATH		= 0x20;
	protected final short DD_COM_SETPARAM			= 0x21;
	protected final short DD_COM_SETDATA 			= 0x22;
	protected final short DD_COM_GETPRINTSERVERPROCESS		= 0x31;
	protected final short DD_COM_STOPPRINTSERVERPROCESS		= 0x32;
	protected final short DD_COM_GETPPRINTSERVERPROCESSCOUNT= 0x38;
	protected final short DD_COM_GETPPRINTSERVERMAXPROCESSCOUNT= 0x39;
	protected final short DD_COM_SETPPRINTSERVERMAXPROCESSCOUNT= 0x3A;
	protected final short DD_COM_EXECPRINTSERVER		= 0x41;
	protected final short DD_COM_STOPPRINTSERVER		= 0x42;

	/** **************************************************************************************
	 * DD_Command public short 汎用 COMMAND
	 */
	protected final short DD_COM_VERSION			= 0x02;
	protected final short DD_COM_MESSAGE			= 0x03;
	protected final short DD_COM_SET_USER			= 0x13;
	protected final short DD_COM_CANCEL				= 0x0E;

	protected PrintServer server;
	/**
	 * Only putStr_fnm uses this charset; getStr and putStr always use MS932.
	 */
	protected String scode = "ASCII";

	PrintServerCommand() {
		
	}
	PrintServerCommand(PrintServer ps) {
		server = ps;
	}
	
	protected String getStr(DDByteBuffer dbb) throws UnsupportedEncodingException {
		short len = dbb.getShort();
		// A zero length yields null rather than an empty string, so an empty string written by
		// putStr reads back as null.
		if (len == 0)
			return null;
		byte ba[] = new byte[len];
		dbb.get(ba);
		return new String(ba, "MS932");
	}
	protected void putStr(DDByteBuffer dbb, String str) throws UnsupportedEncodingException {
		byte ba[] = str.getBytes("MS932");
		dbb.putShort((short)ba.length);
		dbb.put(ba);
	}
	protected DDByteBuffer putStr_fnm(DDByteBuffer dbb, String str) throws UnsupportedEncodingException {
		byte ba[] = str.getBytes(scode);
		// The length counts the trailing zero byte: "abc" encodes to 3 bytes and gives a len of 4.
		short len = (short)(ba.length + 1);
		if (dbb == null)
			dbb = new DDByteBufferIntel(len + 2);
		dbb.putShort(len);
		dbb.put(ba);
		dbb.put((byte)0);
		return dbb;
	}
}
