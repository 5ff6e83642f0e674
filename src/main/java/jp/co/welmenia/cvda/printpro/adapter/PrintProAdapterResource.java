/*
 * Holds the server, user and password read once from the resource configuration. The fields are
 * final, so changed settings need a new instance. The lifecycle methods do nothing because the
 * object opens and owns no connection.
 */
package jp.co.welmenia.cvda.printpro.adapter;

import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;

/**
 * サーバー、ユーザー、パスワードの設定を保持するリソースです.
 */
public class PrintProAdapterResource implements Resource {

    private final String server;
    private final String user;
    private final String password;

    /**
     * コンストラクタ<br>
     * ResourceFactory#createResourceによって生成されるので,<br>
     * 呼び出すことはない.
     */
    public PrintProAdapterResource(ResourceConfiguration configuration,
	    ResourceContext context) {
	this.server = configuration.getValue("SERVER").toString();
	this.user = configuration.getValue("USER").toString();
	
	String password = "";
	// An encrypted stored password is decrypted here, and an unencrypted one is taken as it is, so
	// getPassword returns plain text in both cases.
	if (configuration.getValue("PASSWD").isEncrypted()) {
	    password = configuration.getValue("PASSWD").decryptPassword();
	} else {
	    password = configuration.getValue("PASSWD").toString();
	}
	this.password = password;
    }

    /**
     * setup, cleanup and destroy are left empty because there is nothing to open or release.
     */
    public void setup() throws Exception {
    }

    public void cleanup() throws Exception {
    }

    public void destroy() throws Exception {
    }

    public String getServer() {
        return server;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

}
