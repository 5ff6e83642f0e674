/*
 * Describes and builds the PrintPro server connection resource for the adapter framework's
 * resource SPI. getResourceMetaData labels it as a poolable global resource.
 * createResourceConfigurator registers three required input fields (server, user, password) under
 * the KEY_ constants. createResource wraps the configuration and context it is given in a
 * PrintProAdapterResource. The KEY_ strings link the fields defined here to the values held in
 * that configuration.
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
 * PrintProAdapterリソース・ファクトリ。
 * 
 */
public class PrintProAdapterResourceFactory implements ResourceFactory, Constants {
	/**
	 * Parameter keys; only the first three are registered as fields in this class.
	 */
	public static final String KEY_SERVER = "SERVER";
	public static final String KEY_USER = "USER";
	public static final String KEY_PASSWD = "PASSWD";
	public static final String KEY_CONNECT_TEST = "CONNECT_TEST";



	/* (非 Javadoc)
	 * @see com.appresso.ds.dp.spi.ResourceFactory#getResourceName()
	 */
	public String getResourceName() {
		return "ServerSet";
	}

	/* (非 Javadoc)
	 * @see com.appresso.ds.dp.spi.ResourceFactory#getResourceMetaData(com.appresso.ds.dp.spi.ResourceContext)
	 */
	public ResourceMetaData getResourceMetaData(ResourceContext ctx) throws Exception {
		ResourceMetaData metadata = new ResourceMetaData(this, ctx);
		metadata.setLabel("PrintProServer 接続設定");
		metadata.setDefaultType("globalresource");
		// Pooling is declared supported and, with the next line, left enabled.
		metadata.setPoolSupported(true);
		metadata.setPoolDisabled(false);
		
		
		return metadata;
	}

	/* (非 Javadoc)
	 * @see com.appresso.ds.dp.spi.ResourceFactory#createResourceConfigurator(com.appresso.ds.dp.spi.ResourceConfiguration, com.appresso.ds.dp.spi.ResourceContext)
	 */
	public ResourceConfigurator createResourceConfigurator(ResourceConfiguration config, ResourceContext context) throws Exception {
		ResourceConfigurator configurator = new ResourceConfigurator(config, context);


		//パラメータ定義（リソース生成時の指定パラメータ）
		configurator.addSimpleParameter(createServerNameParameter());
		configurator.addSimpleParameter(createUserNameParameter());
		configurator.addSimpleParameter(createPasswordParameter());

		return configurator;
	}



	private SimpleParameter createServerNameParameter() {
		Fillin info = new Fillin();
		info.setLabel("PrintProServer接続先");
		// Only the server field has a default, localhost; user and password start empty and, being
		// required, must be entered.
		info.setInitialValue("localhost");
		info.setRequired(true);
		info.setShortcut("S");
		return new SimpleParameter(KEY_SERVER, info);
	}
	private SimpleParameter createUserNameParameter() {
		Fillin info = new Fillin();
		info.setLabel("ユーザー名");
		info.setRequired(true);
		info.setShortcut("U");
		return new SimpleParameter(KEY_USER, info);
	}
	private SimpleParameter createPasswordParameter() {
		// PasswordFillin, unlike the Fillin used for the other two fields, marks this value as a
		// password entry.
		PasswordFillin info = new PasswordFillin();
		info.setLabel("パスワード");
		info.setRequired(true);
		info.setShortcut("P");
		return new SimpleParameter(KEY_PASSWD, info);
	}




	public Resource createResource(ResourceConfiguration config, ResourceContext context) throws Exception {
		// A new resource is built on each call from the given configuration and context.
		return new PrintProAdapterResource(config, context);
	}

}
