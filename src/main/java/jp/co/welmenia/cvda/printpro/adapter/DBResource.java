/*
 * Builds a DB2 JDBC connection from the resource configuration and manages its lifetime. The
 * constructor reads the server, port, database name and credentials, builds the URL and loads the
 * driver. setup opens the connection only if none is held, and cleanup closes it and clears the
 * field. getCon exposes whatever connection is currently held.
 */
package jp.co.welmenia.cvda.printpro.adapter;

import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;

import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

public class DBResource implements Resource ,Constants{

    /** 設定保持用Configuration */
    ResourceConfiguration conf;

    /** リソースのcontext */
    private final ResourceContext context;

    /** contextのクラスローダーから読み込んだDB2ドライバ */
    private final Driver dri;

    /** JDBC用意備品 */
    private final Properties _info = new Properties();

    /** JDBC用意備品 */
    private final String _url;
    

    private Connection con;

    
    /**
     * コネクション生成時の処理。
     */
    public DBResource(ResourceConfiguration configuration,
	    ResourceContext context) throws Exception {
	this.conf = configuration;
	this.context = context;

	String server = conf.getValue(K_SERVER).toString();
	String id = conf.getValue(K_DBID).toString();
	String password = "";
	// A password stored encrypted is decrypted first; otherwise its configured text is used as is.
	if (conf.getValue(K_DBPASS).isEncrypted()) {
	    password = conf.getValue(K_DBPASS).decryptPassword();
	} else {
	    password = conf.getValue(K_DBPASS).toString();
	}

	String port = conf.getValue(K_DPORT).toString();
	String dbName = conf.getValue(K_D_NAME).toString();

	// Jdbcのurl作成。
	_url = "jdbc:db2://" + server + ":" + port + "/" + dbName;
	_info.setProperty( "user",  id);
	_info.setProperty( "password",password);

	// The driver is loaded through the context's class loader, and setup calls connect on this
	// instance directly instead of going through DriverManager.
	dri = (Driver) Class.forName("com.ibm.db2.jcc.DB2Driver", true, this.context.getClassLoader()).newInstance();

    }

    @Override
    public void setup() throws Exception {
	// Repeated setup calls reuse the held connection rather than opening another.
	if(con==null){
	    con=this.dri.connect(_url, _info);
	}
    }
    @Override
    public void cleanup() throws Exception {
	if(con != null){
	    con.close();
	    // Clearing the field lets the next setup open a fresh connection.
	    con = null;
	}
    }
    @Override
    public void destroy() throws Exception {
	if(con != null){
	    con.close();
	}
    }

    /**
     * Returns null before setup has connected and after cleanup.
     */
    public Connection getCon() {
        return con;
    }

    public void setCon(Connection con) {
        this.con = con;
    }

    public ResourceConfiguration getConf() {
        return conf;
    }

    public void setConf(ResourceConfiguration conf) {
        this.conf = conf;
    }

    public ResourceContext getContext() {
        return context;
    }
}
