/*
 * Defines the database resource type for the adapter. getResourceName and getResourceMetaData give
 * it a name, a label and pool support. createResourceConfigurator declares the five connection
 * settings an operator must fill in, each stored under a key from Constants. createResource then
 * passes the saved configuration and context to a new DBResource.
 */
package jp.co.welmenia.cvda.printpro.adapter;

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
 * Implements Constants only so that the K_ keys can be used without qualification.
 */
public class DBResourceFactory implements ResourceFactory,Constants{

    @Override
    public String getResourceName() {
	return K_REGEX_NAME;
    }
    @Override
    public ResourceMetaData getResourceMetaData(ResourceContext context) throws Exception {
	ResourceMetaData rmd = new ResourceMetaData(this, context);
	rmd.setLabel("[PrintPro]ログＤＢ");
	// Pooling is both supported and enabled by default, so the framework may keep resource
	// instances in a pool instead of creating one per use.
	rmd.setPoolSupported(true);
	rmd.setPoolDisabled(false);
	return rmd;
    }
    @Override
    public ResourceConfigurator createResourceConfigurator(ResourceConfiguration configuration, ResourceContext context)
	    throws Exception {
	ResourceConfigurator cf  = new ResourceConfigurator(configuration, context);

	// Each helper below builds a fresh parameter on every call. All five parameters are required
	// and allow up to 50 characters.
	cf.addSimpleParameter(this.setIP());
	cf.addSimpleParameter(this.setPort());

	cf.addSimpleParameter(this.setD_NAME());
	cf.addSimpleParameter(this.setID());
	cf.addSimpleParameter(this.setPass());

	return cf;

    }

    /*
     * DBリソースを生成
     */
    @Override
    public Resource createResource(ResourceConfiguration configuration, ResourceContext context) throws Exception {
	return new DBResource(configuration,context);
    }
    /**
     * IPアドレスを入力
     */
    public SimpleParameter setIP(){
	Fillin f = new Fillin();
	f.setLabel("DBサーバーIP・ホスト名");
	f.setRequired(true);
	f.setLength(50);
	f.setVisible(true);
	f.setDescription("DBサーバーのを指定");
	// The operator's entry is stored under K_SERVER. No initial value is given, so the field
	// starts empty.
	return new SimpleParameter(K_SERVER, f);
    }

    /**
     * ポートを指定する。
     */
    public SimpleParameter setPort(){
	Fillin f = new Fillin();
	f.setLabel("ポート");
	f.setRequired(true);
	f.setLength(50);
	f.setVisible(true);
	// 50000 is only the initial text in the field. It is held as a string and is not checked as a
	// number here.
	f.setInitialValue("50000");
	f.setDescription("ポートを指定");
	return new SimpleParameter(K_DPORT, f);
    }

    /**
     * Specify a database name.
     */
    public SimpleParameter setD_NAME(){
	Fillin f = new Fillin();
	f.setLabel("データベース名");
	f.setRequired(true);
	f.setLength(50);
	f.setVisible(true);
	// CVDB is only the value the field starts with; the operator can replace it.
	f.setInitialValue("CVDB");
	f.setDescription("データベース名");
	return new SimpleParameter(K_D_NAME, f);
    }

    /**
     * Specify username.
     */
    public SimpleParameter setID(){
	Fillin f = new Fillin();
	f.setLabel("ユーザーID");
	f.setRequired(true);
	f.setLength(50);
	f.setVisible(true);
	f.setDescription("DBサーバーの接続IDを指定");
	return new SimpleParameter(K_DBID, f);
    }

    /**
     * Specify a password.
     */
    public SimpleParameter setPass(){
	// Uses PasswordFillin rather than Fillin so the value is entered and stored as a password;
	// PrintProAdapterResource shows the stored value can come back encrypted.
	PasswordFillin pf = new PasswordFillin();
	pf.setLabel("ユーザーパスワード");
	pf.setRequired(true);
	pf.setLength(50);
	pf.setVisible(true);
	pf.setDescription("DBサーバーの接続PASSWORDを指定");
	return new SimpleParameter(K_DBPASS, pf);
    }
}
