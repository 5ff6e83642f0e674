package jp.co.welmenia.cvda.printpropdf.util;

/**
 * ファイルパス変換
 */
public class PathCheack{

    // プロパティファイル
    GetProperty pro;
	
    /**
     * コンストラクタ
     */
	public PathCheack ( ){
		pro	= new GetProperty("/install_path.properties");
	}

    /**
     * 引数をファイルパスに変換
     * 
     * @param file_name				ファイル名or絶対パス
     * @return String				絶対パス
     */
	public String createPath(String file_name) throws Exception{
		
		String ret = null;
		
		// 絶対パスかどうかの確認
		if(file_name.split(":").length==1){
			// 絶対パスでなければ
			ret =  pro.getPropertyData("DATAANYWERER_PATH")+file_name;
		}else{
			// 絶対パスならば
			ret = file_name;
		}
		
		return ret;
	}
}
