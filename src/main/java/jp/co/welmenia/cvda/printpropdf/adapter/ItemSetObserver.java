/*
 * Reacts to a change of the form-selection mode by reading its current value and enabling either
 * the form-selection parameter or the form link item parameter, disabling the other.
 */
package jp.co.welmenia.cvda.printpropdf.adapter;

import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.ParameterObject;
import com.appresso.ds.dp.spi.ParameterObserver;
import com.appresso.ds.dp.spi.SimpleParameter;

/**
 * オプションタブ-項目設定ラジオ変更時トリガー
 *
 */
class ItemSetObserver implements ParameterObserver, Constants {
	public String[] valueChanged(ParameterObject paramObj, Configurator config) throws Exception {
		OperationConfigurator oc=(OperationConfigurator) config;
		SimpleParameter sp=(SimpleParameter)oc.getParameter(K_PPSELECTFORMMODE);
		// String.valueOf turns a null value into "null", which matches neither mode and so falls
		// into the fixed-mode branch.
		String setMode=String.valueOf(sp.getConfiguration().getValue(K_PPSELECTFORMMODE));
		System.out.println(setMode);
      //ここで設定
      //フォーム選択(個数)
	  SimpleParameter selectForm=(SimpleParameter)oc.getParameter(K_PPSELECTFORM);
      //フォーム連結項目
	SimpleParameter formLinkItem=(SimpleParameter)oc.getParameter(K_PPFORMLINKITEM);


      // Both named modes enable form selection and disable the link item; any other text does the
      // reverse.
      if(setMode.equals("フォーム指定")){
    	  ///多部連結か明細
    	  formLinkItem.getConstraint().setEnabled(false);
    	  selectForm.getConstraint().setEnabled(true);
      }else if(setMode.equals("鏡明細")){
    	  ///多部連結か明細
    	  formLinkItem.getConstraint().setEnabled(false);
    	  selectForm.getConstraint().setEnabled(true);
      } else {
    	  ///固定モード
    	  formLinkItem.getConstraint().setEnabled(true);
    	  selectForm.getConstraint().setEnabled(false);
      }
      // Returns the keys of both parameters whose enabled state was just set.
      return (new String[]{K_PPFORMLINKITEM,K_PPSELECTFORM});
	}
}
