/*
 * Loads a classpath properties resource, named by the constructor or setPfileName, the first time
 * a key is requested, and serves later lookups from that cached copy. Changing the name afterwards
 * does not reload it.
 */
package jp.co.welmenia.cvda.printpropdf.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * プロパティファイルを取得する。<br>
 */

public class GetProperty {
	Properties prop = null;
    String propertyfilename;

	public GetProperty(String s){
		this.propertyfilename = s;


	}
	/**
    * プロパティ取得
    * @param key プロパティキー
    * @return pro　プロパティ情報
    */
	public String getPropertyData(String key)throws FileNotFoundException, IOException{

		// prop is created here before getPropertyFile fills it, since getPropertyFile clears prop
		// and needs it non-null; a missing key returns null.
		if(this.prop == null) {
			this.prop = new Properties();
			getPropertyFile();
		}
		return this.prop.getProperty(key);
	}

	/**
    * プロパティファイル取得
    * @throws java.io.FileNotFoundException
    * ,java.io.IOException
    */
	public void getPropertyFile() throws java.io.FileNotFoundException, java.io.IOException{

		InputStream is = GetProperty.class.getResourceAsStream(propertyfilename);

		System.out.println(propertyfilename);
		if(is == null) {
			System.out.println("NULL");
			throw new FileNotFoundException(propertyfilename);
		}

		this.prop.clear();

        // Try-with-resources on the existing stream closes it whether or not the load succeeds.
        try (is) {
        	this.prop.load(is);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
	}
	
	 public void setPfileName(String s)
	 {
	  propertyfilename = s;
	 }
}
