/*
 * Runs one direct print job through a PrintServer and reports printer details to standard output
 * along the way. It builds the service, then prints its version, the printer list, and the default
 * printer's bins and papers. Next it sets up a definition file and print parameters, and
 * startServer returns a session key. That key is then passed to printServer and later to
 * stopServer. Calls must follow this order: construct, startServer, printServer, stopServer, then
 * shutDown.
 */
package jp.co.welmenia.cvda.printpro.util;

import jp.co.welmenia.cvda.ppserver.BinsBean;
import jp.co.welmenia.cvda.ppserver.DefBean;
import jp.co.welmenia.cvda.ppserver.PapersBean;
import jp.co.welmenia.cvda.ppserver.PrintEnvBean;
import jp.co.welmenia.cvda.ppserver.PrintParamBean;
import jp.co.welmenia.cvda.ppserver.PrintServer;

/**
 * 汎用ＰＤＬプリントサーバーを使う直接印刷のサンプルプログラムです。
 * サービスを初期化したあとに、印刷サーバーを起動します。
 * 印刷サーバーのつぎにテキストの印刷を依頼します。
 * 印刷が終了したら印刷サーバーを停止します。
 * 最後にサービスを停止します。
 */
public class TestExecute {
	/**
	 * @param args 使用しません。
	 */
	public static void main(String[] args) {
        // ps starts as null so the outer finally can tell whether the constructor returned before
        // it calls shutDown.
        PrintServer ps = null;		//印刷サーバーを使います。
		try {
			// 印刷サービスを初期化します。
	        // 第1引数:このサービスを一つ以上のセッションから共有する場合は null を指定します。
	        // 第2引数:Webモード
	        // 第3引数:Webモードの場合のサーバーIPアドレス（Webモード以外は""を指定）
	        // 第4引数:Webモードの場合の認証コード
	        // 第5引数:Webモードの場合のポート番号
			ps = new PrintServer(null, 0, "", "", 0);
			System.out.println("Server Version=[" + ps.getVersion() + "]");
            // 印刷できるプリンターをチェックします。
            String[] pnames = ps.getPrinterList();
            for(int ii=0; ii < pnames.length; ii++){
            	System.out.println("Name(" + ii + ")=[" + pnames[ii] + "]");
            }
            //DEFAULTのプリンター名は
            String defName = ps.getDefaultPrinterName();
            System.out.println("Defalt Printer Name=[" + defName + "]");
            // プリンターのTrayインデックスをチェックします。
            BinsBean[] bins = ps.getBins(defName).getBins();
            for(int ii=0; ii < bins.length; ii++){
            	System.out.println("BIN NO=" + bins[ii].getNo() + "  Name(" + ii + ")=[" + bins[ii].getName() + "]");
            }
            // 印刷可能な用紙の一覧を取得します
            PapersBean[] papers = ps.getPapers(defName).getPapers();
            for(int ii=0; ii < papers.length; ii++){
            	System.out.println( "PAPER NO=" + papers[ii].getNo() +
            			"  Name(" + ii + ")=[" + papers[ii].getName() + "]" + 
            			" X=" + papers[ii].getX() + " Y=" + papers[ii].getY());
            }

            // key is declared outside the inner try so the inner finally can see it and stop the
            // session only when startServer returned a key.
            String key = null;
            try{
    	        //定義ファイルを作成します
    	        // 第1引数：定義ファイルのファイル名をフルパス名で指定します
    	        //         すでに存在する定義ファイルを設定する場合は、そのファイル名を指定します。
    	        DefBean db = new DefBean("C:\\sample3.def");
    	        // 印刷環境の作成(Beanクラスを生成して印刷環境の各プロパティを設定します）
    	        PrintEnvBean env = new PrintEnvBean();
    	        // 印刷先プリンター名の設定
    	        env.setPrinterName("\\\\printhost.example\\Canon LBP5700 LIPS");
    	        // 印刷方向の設定（１：縦指定２：横指定）
    	        env.setOrientation((short)1);
    	        // 印刷する用紙サイズの設定
    	        env.setPaperSizeNo((short)1);
    	        // 給紙Trayの設定
    	        env.setDefaultSourceNo((short)1);
    	        // 印刷環境の設定
    	        db.setPrintEnv(env);
    	        // 印刷処理モードの設定(1:イメージモード  2:テキストモード）
    	        db.setPmode(1);
    	        //印刷パラメータを設定
    	        PrintParamBean pp = new PrintParamBean();
    	        // 印刷に使う定義ファイルの設定
    	        pp.setDef(db);
    	        // 印刷モードの設定
    	        pp.setMode(2);
    	        // データーのタイプを設定します
    	        pp.setDatatype(0);
    	        // タイトルを設定します
    	        pp.setTitle("Titleです");
    	        // サーバーフォルダーを設定します
    	        pp.setServerFolder("Folderです");
    	        // フォーム番号を選択します。
    	        pp.setSelectForm(0);
    	        // 既定プリンターの設定
    	        pp.setDefPrinter(3);
    	        // フォームチェックの設定
    	        pp.setFormCheck(0);
    	        // フォームリンク項目の設定
    	        pp.setFormLinkItem(0);
    	        // フォームセットモードの設定
    	        pp.setFormSetMode(0);
    	        //ブレーク指定
    	        pp.setKeyBreak(0);
    	        // 印刷位置の微調整
    	        pp.setAdjustX(0);
    	        pp.setAdjustY(0);
    	        // 印刷開始ページの設定
    	        pp.setStartPage(0);
    	        // 印刷終了ページの設定
    	        pp.setEndPage(0);
    	        // 印刷倍率の設定(%を指定します）
    	        pp.setMagnification(100);
    	        // 印刷部数の設定
    	        pp.setNumPage(1);
    	        // 印刷開始ラベルの設定
    	        pp.setStartLabel(0);
    			// プレビューモードの設定
                pp.setPreviewMode(0);
	            // 印刷サーバーを開始します。このサービスＩＤをのちの印刷に使う
                key = ps.startServer(pp);
                // A null key means no session was started, so nothing is printed and the finally
                // block skips stopServer.
                if(key != null){
		            // The payload is two lines of six fields each, and each line ends with CR LF.
		            String str = "AAA	BBB	CCC	DDD	EEE	FFF\r\nAAA	BBB	CCC	DDD	EEE	FFF\r\n";
		            // The return code is only written to the console; no branch depends on it.
		            int ret = ps.printServer(key, str);
		            System.out.println("PRINT RETURN=" + ret);
                }
            }catch(Exception e){
            	// 印刷中のエラーは無視します
            }finally{
            	//サービスキーを得ていたら、印刷サーバーを停止します。
            	try{
            		// This runs even when printing threw, and its own exceptions are swallowed, so
            		// the outer finally still reaches shutDown.
            		if(key != null){ps.stopServer(key);}
            	}catch(Exception ex){};
            }
		} catch (Exception e) {
			// Exceptions from the constructor or the printer queries arrive here, because the
			// inner block has already caught those raised during the print session.
			e.printStackTrace();
		}finally{
			//終了処理。処理が終わったらこれを必ず呼び出して置く
			try {
				// shutDown is attempted whether or not the earlier steps failed, but only if the
				// PrintServer constructor returned an object.
				if(ps != null){
					ps.shutDown();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("Program End.");
		}
	}
}
