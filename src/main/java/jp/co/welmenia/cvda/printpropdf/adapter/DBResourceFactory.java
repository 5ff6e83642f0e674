/*
 * Describes and builds the log database resource. It reports the resource name and metadata,
 * defines the five connection fields a user fills in, and creates DBResource from the saved
 * configuration. The field keys registered here are the same keys DBResource reads, so a key
 * changed in one place must be changed to match in the other.
 */
package jp.co.welmenia.cvda.printpropdf.adapter;

import com.appresso.ds.common.dp.constraint.Fillin;
import com.appresso.ds.common.dp.constraint.PasswordFillin;
import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceConfigurator;
import com.appresso.ds.dp.spi.ResourceContext;
import com.appresso.ds.dp.spi.ResourceFactory;
import com.appresso.ds.dp.spi.ResourceMetaData;
import com.appresso.ds.dp.spi.SimpleParameter;

/**
 * Resourceを生成するFactorに必要な情報
 */
public class DBResourceFactory  implements ResourceFactory, Constants {

  public String getResourceName() {
    return K_R_NAME;
  }

  public ResourceMetaData getResourceMetaData(ResourceContext context) throws Exception {

	  ResourceMetaData meta = new ResourceMetaData(this,context);
	  meta.setLabel("[PrintProPDF]ログDB");
	  // Pooling is both unsupported and disabled, so the metadata offers no pooled reuse of these
	  // resources.
	  meta.setPoolSupported(false);
	  meta.setPoolDisabled(true);
	  return meta;

  }

  public ResourceConfigurator createResourceConfigurator(ResourceConfiguration conf, ResourceContext context) throws Exception {
	  ResourceConfigurator resourceConfigurator = new ResourceConfigurator(conf, context);
	  // The fields are added in the order host, port, database name, user ID, password.
	  resourceConfigurator.addSimpleParameter(setIP());
	  resourceConfigurator.addSimpleParameter(setPort());
	  resourceConfigurator.addSimpleParameter(setD_NAME());
	  resourceConfigurator.addSimpleParameter(setID());
	  resourceConfigurator.addSimpleParameter(setPass());
	  return(resourceConfigurator);
  }

  public Resource createResource(ResourceConfiguration conf, ResourceContext context) throws Exception {

	  // The DBResource constructor loads the driver and builds the URL, so a missing driver
	  // surfaces as an exception here.
	  return new DBResource(conf,context);
  }

  public SimpleParameter setIP() {
	  Fillin fillin = new Fillin();
	  fillin.setLabel("IPアドレス/ホスト名");
	  fillin.setRequired(true);
	  fillin.setLength(50);
	  fillin.setVisible(true);
	  fillin.setDescription("DBサーバーのIPかホスト名を指定");
	  return new SimpleParameter(K_SERVER,fillin);
  }

  public SimpleParameter setPort() {
	  Fillin fillin = new Fillin();
	  fillin.setLabel("ポート");
	  fillin.setRequired(true);
	  fillin.setLength(50);
	  fillin.setVisible(true);
	  // The port is a free text field with default 50000; it is concatenated into the URL as
	  // typed, with no numeric check.
	  fillin.setInitialValue("50000");
	  fillin.setDescription("ポートを指定");
	  return new SimpleParameter(K_DPORT,fillin);
  }

  public SimpleParameter setD_NAME() {
	  Fillin fillin = new Fillin();
	  fillin.setLabel("データベース名");
	  fillin.setRequired(true);
	  fillin.setLength(50);
	  fillin.setVisible(true);
	  fillin.setInitialValue("CVDB");
	  fillin.setDescription("データベース名");
	  return new SimpleParameter(K_D_NAME,fillin);
  }

  public SimpleParameter setID() {
	  Fillin fillin = new Fillin();
	  fillin.setLabel("ユーザーID");
	  fillin.setRequired(true);
	  fillin.setLength(50);
	  fillin.setVisible(true);
	  fillin.setDescription("DBサーバーの接続IDを指定");
	  return new SimpleParameter(K_DBID,fillin);
  }

  public SimpleParameter setPass() {
	  // A password field is used here because DBResource reads this value with decryptPassword
	  // rather than toString.
	  PasswordFillin fillin = new PasswordFillin();
	  fillin.setLabel("パスワード");
	  fillin.setRequired(true);
	  fillin.setLength(50);
	  fillin.setVisible(true);
	  fillin.setDescription("DBサーバーの接続PASSを指定");
	  return new SimpleParameter(K_DBPASS,fillin);
  }
}
