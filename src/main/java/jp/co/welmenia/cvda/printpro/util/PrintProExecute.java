/*
 * Sends one print job to a print server through PrintServer. It logs in, then waits while the
 * server's process count plus this connection would exceed the configured MAXPROCESS. It then
 * starts a server handle from PP_obj, sends data, stops the handle and finally shuts the
 * connection down. Every failure is logged through LogFileOutput under execid and rethrown as
 * OperationException. The exception carries a map with "cvda_pp_errMessage" and usually
 * "cvda_pp_endTime".
 */
package jp.co.welmenia.cvda.printpro.util;

import com.appresso.ds.common.dp.OperationException;
import com.appresso.ds.common.xmlfw.table.TableDataTypeUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.welmenia.cvda.ppserver.PrintParamBean;
import jp.co.welmenia.cvda.ppserver.PrintServer;
import jp.co.welmenia.cvda.printpro.adapter.Constants;

/**
 * PrintProServerAPIを実行するユーティリティです。
 *
 */
public class PrintProExecute implements Constants {

	//エラーメッセージ
	String err_msg = "";
	
	/**
	 * PrintProServerを起動し、データを送信します。
	 * 
	 */
	public Map action (
			String execid,
			String server,
			int port,
			String user,
			String pass,
			PrintParamBean PP_obj,
			String data
	) throws Exception {
		
		// Filled only on failure paths; a successful run returns it empty.
		Map ret = new HashMap();
		
		LogFileOutput stlog = new LogFileOutput( execid );	//ログファイル出力クラスの生成
		// MAXPROCESS is parsed before the try, so a missing or non-numeric value escapes as a raw
		// NumberFormatException rather than an OperationException.
		GetProperty pro= new GetProperty("/pp_server_config.properties");
		
		//最大プロセス数（設定値）
		int MAXPROCESS = Integer.parseInt(pro.getPropertyData("MAXPROCESS"));
		//リトライごとのスリープ時間
		int RETRY_SLEEP = 10000;
		
		//PrintProServerAPIのインスタンス
		PrintServer logon = null;
		try{
			// コネクション取得（ログイン）
			stlog.info("PrintProExecute.action：PrintProServer接続開始");
			// A failure here, or in the process-count calls after it, falls through to the generic
			// catch and is reported as an execution error.
			logon = new PrintServer(server, port, user, pass,0);
			
			//プロセス開始待機（一定時間待ちあわせる）
			String handle = null;
			int processCount =logon.getProcessCount();
			int maxProcessCount =logon.getMaxProcessCount();
			stlog.info("PrintProExecute.action：PrintProServer設定最大プロセス数：" + MAXPROCESS );
			// The +1 counts the connection this call is about to use.
			stlog.info("PrintProExecute.action：PrintProServer現在接続プロセス数：" + String.valueOf(processCount+1) );
			stlog.info("PrintProExecute.action：PrintProServer設定の最大プロセス数：" + maxProcessCount );
			
			//リトライ数
			int RETRY = Integer.parseInt(pro.getPropertyData("RETRY"));
			
			//リトライ分ループ
			for( int i=0; i <= RETRY & ( logon.getProcessCount()+1 ) > MAXPROCESS; i++ ){
				// The loop runs only while the count plus one exceeds MAXPROCESS, and it rechecks
				// that count on each pass. With RETRY=2 and a count stuck at MAXPROCESS, it sleeps
				// on i=0, 1 and 2, then throws, so it waits 30 seconds in total. If the count
				// drops, the loop exits and the job proceeds.
				stlog.info("PrintProExecute.action：PrinProServer最大プロセス数が超えたのでスリープ状態。リトライ" + i  + "回目" );
				Thread.sleep(RETRY_SLEEP);
				// The check after the last sleep is what turns an exhausted wait into
				// MaxProcessOverException.
				if( i==RETRY && ( logon.getProcessCount()+1 ) > MAXPROCESS ){
					throw new MaxProcessOverException();
				}
			}
			
			//起動
			try{
				handle = logon.startServer(PP_obj);
	
				// A null handle skips sending entirely, and the method then returns the empty map
				// without raising an error.
				if ( handle != null ){
					// These lines reach the log only when ACTION_FLG is at least 4.
					stlog.debug("PrintProExecute.action：サーバー送信データ serverHandle     ="+handle);
					stlog.debug("PrintProExecute.action：サーバー送信データ data             ="+data);
					stlog.debug("PrintProExecute.action：サーバー送信データ datamode         ="+PP_obj.getMode());
					stlog.debug("PrintProExecute.action：サーバー送信データ datadatatype     ="+PP_obj.getDatatype());
					stlog.debug("PrintProExecute.action：サーバー送信データ datatitle        ="+PP_obj.getTitle());
					stlog.debug("PrintProExecute.action：サーバー送信データ dataserverFolder ="+PP_obj.getServerFolder());
					stlog.debug("PrintProExecute.action：サーバー送信データ dataselectForm   ="+PP_obj.getSelectForm());
					stlog.debug("PrintProExecute.action：サーバー送信データ datadefPrinter   ="+PP_obj.getDefPrinter());
					stlog.debug("PrintProExecute.action：サーバー送信データ dataformCheck    ="+PP_obj.getFormCheck());
					stlog.debug("PrintProExecute.action：サーバー送信データ dataformLinkItem ="+PP_obj.getFormLinkItem());
					stlog.debug("PrintProExecute.action：サーバー送信データ dataformSetMode  ="+PP_obj.getFormSetMode());
					stlog.debug("PrintProExecute.action：サーバー送信データ datakeyBreak     ="+PP_obj.getKeyBreak());
					stlog.debug("PrintProExecute.action：サーバー送信データ dataadjustX      ="+PP_obj.getAdjustX());
					stlog.debug("PrintProExecute.action：サーバー送信データ dataadjustY      ="+PP_obj.getAdjustY());
					stlog.debug("PrintProExecute.action：サーバー送信データ datastartPage    ="+PP_obj.getStartPage());
					stlog.debug("PrintProExecute.action：サーバー送信データ dataendPage      ="+PP_obj.getEndPage());
					stlog.debug("PrintProExecute.action：サーバー送信データ datamagnification="+PP_obj.getMagnification());
					stlog.debug("PrintProExecute.action：サーバー送信データ datanumPage      ="+PP_obj.getNumPage());
					stlog.debug("PrintProExecute.action：サーバー送信データ datastartLabel   ="+PP_obj.getStartLabel());
					stlog.debug("PrintProExecute.action：サーバー送信データ datapreviewMode  ="+PP_obj.getPreviewMode());
					
					//PrintProServer実行
					int result = logon.printServer(handle, data);
					
					// A negative result is only logged, not thrown, so the call still returns
					// normally.
					if( result < 0 ){
						stlog.info("PrintProExecute.action：PrintProServer実行時エラー エラーコード=" + result );
					}
				}
				
			}catch( Exception ex ){
				//	PrintProServer実行時のエラー内容を出力
				ex.printStackTrace();
				err_msg = ex.getMessage();
				ret.put( "cvda_pp_errMessage" , "PrintProServer実行時エラー：" + ex.getMessage() );
				ret.put( "cvda_pp_endTime", TableDataTypeUtil.toString( new Date() ) );
				stlog.info("PrintProExecute.action : PrintProServer実行時エラー");
				stlog.exception_logout( ex );
				stlog.info(ex.getMessage());
				
				//サービスエラーとしてスローさせる。
				throw new OperationException(ex,ret);
				
			}finally{
				//	PrintProServerのプロセスを切断
				try{
					// The handle is stopped only if startServer returned one. A failure while
					// stopping is dropped so it does not replace the exception already in flight.
					if( handle != null ){
						logon.stopServer(handle);
					}
				}catch(Exception ex){
					//再スロー防止のため意図的に何もしない
				}
			}
			
		}catch( OperationException ex1){
			//PrintProServer実行時エラーは報告済みのためそのままスローさせる。
			throw ex1;
		}catch( MaxProcessOverException ex2){
			//PrintProServer最大プロセス数オーバーエラー
			ex2.printStackTrace();
			// MaxProcessOverException is created without a message, so getMessage() is null and
			// the stored text ends in "：null".
			err_msg = ex2.getMessage();
			ret.put( "cvda_pp_errMessage" , "PrintProServer最大プロセス数オーバーエラー：" + ex2.getMessage() );
			ret.put( "cvda_pp_endTime", TableDataTypeUtil.toString( new Date() ) );
			stlog.exception_logout( ex2 );
			stlog.info(ex2.getMessage());
			stlog.info("PrintProExecute.action : PrintProServer最大プロセス数オーバーエラー");
			
			//サービスエラーとしてスローさせる。
			throw new OperationException(ex2,ret);
		}catch( Exception ex3){
			//PrintProServer接続時エラー
			ex3.printStackTrace();
			err_msg = ex3.getMessage();
			ret.put( "cvda_pp_errMessage" , "PrintProServer実行時エラー：" + ex3.getMessage() );
			ret.put( "cvda_pp_endTime", TableDataTypeUtil.toString( new Date() ) );
			stlog.info("PrintProExecute.action : PrintProServer実行時エラー");
			stlog.exception_logout( ex3 );
			stlog.info(ex3.getMessage());
			
			//サービスエラーとしてスローさせる。
			throw new OperationException(ex3,ret);			
			
		}finally{
			// Runs on every path. If shutDown throws, the new OperationException replaces any
			// exception already propagating, and its map lacks "cvda_pp_endTime".
			if( logon != null ){
				try{
					logon.shutDown();
				}catch(Exception ex){
					ex.printStackTrace();
					err_msg = ex.getMessage();
					ret.put( "cvda_pp_errMessage" , "PrintProServer切断エラー：" + ex.getMessage() );
					stlog.info("PrintProExecute.action : PrintProServer切断エラー");
					stlog.exception_logout( ex );
					stlog.info(ex.getMessage());
					
					//スローさせる。
					throw new OperationException(ex,ret);
					
				}
			}
		}
		
		return ret;
	}
	
}
