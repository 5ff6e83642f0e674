/*
 * Enables the key-break item parameter only when the key-break setting holds the key-item choice,
 * and disables it otherwise.
 */
package jp.co.welmenia.cvda.printpropdf.adapter;

import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.ParameterObject;
import com.appresso.ds.dp.spi.ParameterObserver;
import com.appresso.ds.dp.spi.SimpleParameter;

/**
 * オプションタブ-キーブレイクチェックボックス変更時トリガー
 *
 */
class KeyBreakSetObserver implements ParameterObserver, Constants {

	public String[] valueChanged(ParameterObject paramObj, Configurator config) throws Exception {

		OperationConfigurator oc=(OperationConfigurator) config;
		SimpleParameter sp=(SimpleParameter)oc.getParameter(K_KeyBrea);
		// A null value becomes "null" through String.valueOf and so disables the item.
		String keybrkFLG=String.valueOf(sp.getConfiguration().getValue(K_KeyBrea));

      //ここで設定
      //キー項目
	  SimpleParameter keyBreakItem=(SimpleParameter)oc.getParameter(K_PPKEYBREAKITEM);

      if(keybrkFLG.equals("キー項目")){
    	  ///キー項目指定時のみ有効
    	  keyBreakItem.getConstraint().setEnabled(true);
      }else{
    	  keyBreakItem.getConstraint().setEnabled(false);
      }
      // Only the key-break item key is returned, as it is the one parameter whose enabled state
      // changed here.
      return (new String[]{K_PPKEYBREAKITEM});
	}
}
