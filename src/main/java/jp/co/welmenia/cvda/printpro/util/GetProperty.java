/*
 * Loads a classpath properties resource lazily and answers key lookups from it. The first
 * getPropertyData call creates and loads the Properties object, and later calls reuse it. If the
 * resource is missing, the object is reset to null so that the next lookup tries the load again.
 */
package jp.co.welmenia.cvda.printpro.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GetProperty{
	Properties prop = null;
	String propertyfilename ;

	/**
	 *読み込むプロパティファイルを設定するコンストラクタ
	 * @param FileName
	 */
	public GetProperty(String FileName){
		this.propertyfilename = FileName;
	}

	/**
	 * プロパティキーを使って要素を取得する
	 * @param str
	 * @return
	 * @throws java.io.FileNotFoundException
	 * @throws java.io.IOException
	 */
	public String getPropertyData(String str) throws java.io.FileNotFoundException ,java.io.IOException{
		// Because loading only happens while prop is null, a name set with setPfileName after a
		// successful load does not take effect.
		if(prop==null){
			prop = new Properties();
			getPropertyFile();
		}
		// Returns null for a missing key, which makes the Integer.parseInt calls in GetDefData
		// throw.
		return prop.getProperty(str);
	}

	/**
	 * プロパティファイルを読み込む
	 * @throws java.io.FileNotFoundException
	 * @throws java.io.IOException
	 */
	public void getPropertyFile() throws java.io.FileNotFoundException ,java.io.IOException{

		// A name that starts with "/" is looked up from the classpath root rather than from this
		// class's package.
		InputStream is = GetProperty.class.getResourceAsStream(propertyfilename);
		System.out.println(propertyfilename);

		if(is == null){
			System.out.println("NULL");
			prop = null;
			throw new FileNotFoundException(propertyfilename);
		}

		prop.clear();

		try {
			prop.load( is );
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			is.close();
		}

	}

	/**
	 * プロパティファイルの名前を指定する
	 * @param name
	 */
	public void setPfileName(String name){
		// Changes only the name used by the next load.
		this.propertyfilename = name;
	}
}
