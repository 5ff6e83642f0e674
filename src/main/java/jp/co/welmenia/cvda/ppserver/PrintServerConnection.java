/*
 * Holds one TCP socket to the print server and frames its messages. toServer writes a fixed
 * 32-byte header, then the caller's body, into the stream. rcvblk reads a 32-byte reply header,
 * raises PrintServerException on a nonzero status and reads the reply body. The header is built in
 * one buffer that every call reuses, so calls on one instance must not overlap.
 */
package jp.co.welmenia.cvda.ppserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

public class PrintServerConnection {
	
	protected InputStream in;
	protected OutputStream out;

	protected DDByteBuffer dbb = new DDByteBufferIntel(32);
	protected Socket sock = null;

	public static final byte DD_VERSION				= 0x01;
	public static final byte DD_TYPE					= 0x01;

	PrintServerConnection(String host, int port, int th_no) throws IOException {
		int i = 0;
		// Retries only SocketException, up to 10 attempts before rethrowing. Other IOExceptions,
		// such as an unknown host, propagate at once.
		while (i < 10) {
			try {
				sock = new Socket(InetAddress.getByName(host), port);
			} catch (SocketException e) {
				System.out.println("socket(" + th_no + ") connect error(" + i + "):" + e);
				i++;
				if (i >= 10)
					throw e;
				// スレッド番号ごとに待ち時間をずらして再接続する
				try {
					// The delay depends on the thread number. For example, th_no 10 gives 10 & 7 =
					// 2 and waits 300 ms, so threads numbered 0 to 7 retry at different times.
					Thread.sleep(100 + (th_no & 7) * 100);
				} catch (InterruptedException ie) {
				}
				continue;
			}
			break;
		}

		sock.setKeepAlive(true);
		sock.setTcpNoDelay(true);
		sock.setSoLinger(false, 0);

		in = sock.getInputStream();
		out = sock.getOutputStream();
	}

	/**
	 * サーバーへ送信する
	 *
	 * @param func
	 * @param command
	 * @param dbbi param
	 * @return 戻り値（サーバからの返答データ）
	 * @return null サーバは結果を返さない
	 * @exception IOException
	 */
	protected DDByteBuffer toServer(short func, short command, byte subCode, DDByteBuffer dbbi, boolean reply) throws IOException, PrintServerException {
		// The body length is the caller buffer's write position, so only bytes already written are
		// sent.
		int bodylen = 0;
		if (dbbi != null)
			bodylen = dbbi.position(DDByteBuffer.WRITE);
		dbb.seek(DDByteBuffer.WRITE, 0);
		dbb.put(dbb.getAlign());
		dbb.put((byte)0);
		dbb.putShort((short)0);

		// The header is two 16-byte blocks. For a 10-byte body, the first length field is 42 (all
		// 32 header bytes plus the body) and the second is 26 (its own 16 bytes plus the body).
		dbb.putInt((16+16+bodylen));

		dbb.putShort(DD_VERSION);
		dbb.putShort((short)0);
		dbb.putInt(0);

		dbb.putInt(16+bodylen);
		dbb.putShort(DD_VERSION);
		dbb.put((byte)0);
		dbb.put(subCode);
		dbb.putShort(func);
		dbb.putShort(command);
		dbb.putInt(0);
		out.write(dbb.array(), 0, 32);
		if (dbbi != null)
			out.write(dbbi.array(), 0, bodylen);
		out.flush();
		if (reply)
			return rcvblk(null);
		return null;
	}
	/**
	 * Byte codes widen to short; this form always waits for a reply.
	 */
	protected DDByteBuffer toServer(byte fun_code, byte cmd_code, DDByteBuffer dbb) throws IOException, PrintServerException {
		return toServer(fun_code, cmd_code, (byte)0, dbb, true);
	}

	protected DDByteBuffer rcvblk(DDByteBuffer dbbi) throws IOException, PrintServerException {
		//rcv header
		DDByteBuffer header = tcpread(in, 32, null);
		// The reply header carries the status at offset 28 and the inner block length at offset
		// 16, matching the request layout.
		int state = header.getInt(28);
		if (state != 0)
			throw new PrintServerException("SERVER RETURN STATUS " + state, state);

		int bodylen = header.getInt(16);

		// A length of 16 or less means no body, and dbbi is returned unchanged; it is null when
		// called from toServer.
		if (bodylen <= 16)// ヘッダのみ
			return dbbi;

		return tcpread(in, bodylen-16, dbbi);
	}
	/**
	 * Without a buffer, readBlock allocates exactly rsize bytes. With one, its array is refilled
	 * from offset 0 and rsize must fit its capacity. Either way, the write position is set to
	 * rsize so reads see only the received bytes.
	 */
	protected DDByteBuffer tcpread(InputStream in, int rsize, DDByteBuffer dbb) throws IOException, PrintServerException {
		byte[] buffer = null;
		if (dbb == null) {
			buffer = readBlock(in, rsize);
			dbb = new DDByteBufferIntel(buffer);
		} else {
			dbb.clear();
			buffer = dbb.array();
			if (rsize < 0 || rsize > buffer.length)
				throw new PrintServerException("TCPREAD ERROR", -1);
			int i = 0;
			while (i < rsize) {
				int l = in.read(buffer, i, rsize - i);
				if (l < 0)
						throw new PrintServerException("TCPREAD ERROR", -1);
				i += l;
			}
		}
		dbb.seek(DDByteBuffer.WRITE, rsize);
		return dbb;
	}
	private static byte[] readBlock(InputStream in, int rsize) throws IOException, PrintServerException {
		if (rsize < 0)
			throw new PrintServerException("TCPREAD ERROR", -1);
		// Reads in pieces of up to 8192 bytes until rsize is reached. If rsize is 0, the loop is
		// skipped and an empty array is returned. End of stream before completion throws.
		int chunkSize = Math.min(rsize, 8192);
		ByteArrayOutputStream bos = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int remaining = rsize;
		while (remaining > 0) {
			int l = in.read(chunk, 0, Math.min(chunk.length, remaining));
			if (l < 0)
				throw new PrintServerException("TCPREAD ERROR", -1);
			bos.write(chunk, 0, l);
			remaining -= l;
		}
		return bos.toByteArray();
	}
	/**
	 * Nulling sock makes a repeated disconnect do nothing.
	 */
	protected void disconnect() throws IOException {
		if (sock != null) {
			sock.close();
			sock = null;
		}
	}
}
