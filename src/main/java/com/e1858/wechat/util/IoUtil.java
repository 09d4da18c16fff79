package com.e1858.wechat.util;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * <p>
 * 	Stream utility
 * </p>
 */
public class IoUtil {
	
	/**
	 * Chunk size for reads; read with a length uses full chunks only while at least 1024 bytes
	 * remain.
	 */
	private static int bufferSize = 1024;
	
	/**
	 * read from inputStream.
	 * @param inputStream
	 * @param length
	 * @return
	 * @throws IOException
	 */
	public static byte[] read(InputStream inputStream,long length) throws IOException {
		int r = -1;
		long bytes = 0 ;
		byte[] b = new byte[bufferSize];
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Reads exactly length bytes. For length 2500, reads take up to 1024 bytes each until
		// fewer than 1024 remain, then the rest, 452 if the reads were full.
		while(length-bytes >= bufferSize){
			// A zero-byte read just loops again.
			if( (r = inputStream.read(b))>0){
				bytes += r;
				outputStream.write(b,0,r);
			}else if(r<0){
				// A stream that ends before length bytes throws EOFException rather than returning
				// a short array.
				throw new EOFException();
			}
		}
		while(length-bytes > 0){
			// The remaining count is below bufferSize here, so the int cast cannot overflow.
			if( (r = inputStream.read(b, 0, (int)(length-bytes)))>0){
				bytes += r;
				outputStream.write(b,0,r);
			}else if(r<0){
				throw new EOFException();
			}
		}
		return outputStream.toByteArray();
	}
	
	/**
	 * read all from inputStream.
	 * @param inputStream
	 * @return
	 * @throws IOException
	 */
	public static byte[] readAll(InputStream inputStream) throws IOException {
		int r = -1;
		byte[] b = new byte[bufferSize];
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Stops at end of stream, and also on a zero-byte read.
		while((r = inputStream.read(b))>0){
			outputStream.write(b,0,r);
		}
		return outputStream.toByteArray();
	}
	
	/**
	 * read from input stream and transform to String by the codeset.
	 * @param inputStream
	 * @param length
	 * @param codeset
	 * @return
	 * @throws IOException
	 * @throws UnsupportedEncodingException
	 */
	public static String read(InputStream inputStream,long length,String codeset) throws IOException,UnsupportedEncodingException{
		// A null or empty codeset falls back to the platform default charset.
		if(codeset==null || codeset.length()==0){
			return new String(read(inputStream,length));
		}
		return new String(read(inputStream,length),codeset);
	}
	
	/**
	 * read all from input stream and transform to String by the codeset.
	 * @param inputStream
	 * @param codeset
	 * @return
	 * @throws IOException
	 * @throws UnsupportedEncodingException
	 */
	public static String readAll(InputStream inputStream,String codeset) throws IOException,UnsupportedEncodingException{
		if(codeset==null || codeset.length()==0){
			return new String(readAll(inputStream));
		}
		return new String(readAll(inputStream),codeset);
	}
}
