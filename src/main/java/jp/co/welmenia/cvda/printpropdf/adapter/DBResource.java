/*
 * Wraps one DB2 JDBC connection as a resource. The constructor reads server, port, database, user
 * and password from the configuration and loads the driver. setup then opens the connection
 * lazily, and cleanup or destroy close it. Callers reach the open connection through getCon after
 * setup.
 */
package jp.co.welmenia.cvda.printpropdf.adapter;

import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceContext;

import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

public class DBResource implements Resource , Constants {

    /**
     * Only read in the constructor, so swapping it later through setConf does not change the URL
     * or credentials already built.
     */
    ResourceConfiguration conf;

    /**
     * context.
     */
    private final ResourceContext context;

    /**
     * driver.
     */
    private final Driver driver;

    /**
     * The info.
     */
    private final Properties _info = new Properties();

    /**
     * The URL.
     */
    private final String _url;

    /**
     * 接続
     */
	private Connection con;

    /**
     * Creates a new instance of DBResource
     *
     * @param conf
     * @param context
     * @throws Exception
     */
    public DBResource(ResourceConfiguration conf, ResourceContext context) throws Exception {
    	this.conf = conf;
        this.context = context;

        String server = conf.getValue(K_SERVER).toString();
        String user = conf.getValue(K_DBID).toString();
        String password = conf.getValue(K_DBPASS).decryptPassword();
        String port = conf.getValue(K_DPORT).toString();
        String databese = conf.getValue(K_D_NAME).toString();

        _url = "jdbc:db2://"+ server + ":" + port + "/" + databese;

        _info.setProperty("user", user);
        _info.setProperty("password", password);

        // The driver class is loaded through the context's class loader, so the DB2 driver must be
        // reachable there; if it is not, construction fails with an exception.
        driver = (Driver) Class.forName("com.ibm.db2.jcc.DB2Driver", true, this.context.getClassLoader()).newInstance();
    }

    /**
     * @see com.appresso.ds.dp.spi.Resource#setup()
     */
    public void setup() throws Exception {
        // Connects only when no connection is held, so repeated setup calls reuse the same
        // connection, including one supplied through setCon.
        if (con == null) {
            con = driver.connect(_url, _info);
        }
    }

    /**
     * @see com.appresso.ds.dp.spi.Resource#cleanup()
     */
    public void cleanup() throws Exception {
        if (con != null) {
        	con.close();
        	// Resetting to null lets a later setup open a fresh connection.
        	con = null;
        }
    }

    /**
     * @see com.appresso.ds.dp.spi.Resource#destroy()
     */
    public void destroy() throws Exception {
        if (con != null) {
        	con.close();
        	con = null;
        }
    }

	/**
	 * Returns null before setup and after cleanup or destroy.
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
