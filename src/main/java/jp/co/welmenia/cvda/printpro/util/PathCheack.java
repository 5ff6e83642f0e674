package jp.co.welmenia.cvda.printpro.util;

/**
 * install_path.propertiesで設定したインストールパスを基に
 * 設定ファイルの存在するパスを返します。
 * 例)
 * F:\Form\**.form
 * --> "F:\Form\**.form"
 * "Form\**.form"
 * --> DATAANYWERER_PATH + "Form\**.form"
 * 
 *
 */
public class PathCheack {

	GetProperty pro= new GetProperty("/install_path.properties");
	
	/**
	 * コロンを含まないパスにはインストールパスを先頭に付けます。
	 * @param argpath 受け取ったパス
	 * @return 正しいパス
	 * @throws Exception
	 */
	public String createPath(String argpath) throws Exception{
		
		String pathname = null;
		String[] allarg = argpath.split(":");	//コロン(:)で区切る
		
		if(allarg.length == 1){		//１つだけ
			pathname = pro.getPropertyData("DATAANYWERER_PATH") + argpath;
		}else{
			pathname = argpath;    //そのまま
		}
		
		return pathname;
	}
}
