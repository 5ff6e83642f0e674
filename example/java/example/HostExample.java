/* 例: DataSpider Servista（ホスト、ここにない）の役をして、プラグインのモジュールを一つ動かす。
 * モジュールからリソース・オペレーションのファクトリを受け取り、設定ファイルの値でリソースを作って setup し、
 * 設定画面を作って表示し（.def の指定でオブザーバーを発火）、入出力を作り、行ファイルを入力にして execute する。
 * 使い方: java example.HostExample モジュールのクラス名 設定ファイル
 * 設定ファイル: resource.<リソース名>.name=登録名, resource.<リソース名>.<キー>=値, op.<キー>=値, rows=行ファイル(TSV) */
package example;

import com.appresso.ds.common.dp.OperationException;
import com.appresso.ds.common.dp.constraint.Constraint;
import com.appresso.ds.common.dp.constraint.InformationConstraint;
import com.appresso.ds.common.dp.constraint.Item;
import com.appresso.ds.common.dp.constraint.ParameterGroup;
import com.appresso.ds.common.dp.constraint.PasswordFillin;
import com.appresso.ds.common.xmlfw.table.Column;
import com.appresso.ds.common.xmlfw.table.Row;
import com.appresso.ds.common.xmlfw.table.TableDataTypeUtil;
import com.appresso.ds.dp.spi.AdapterModuleComponent;
import com.appresso.ds.dp.spi.Configuration;
import com.appresso.ds.dp.spi.Configurator;
import com.appresso.ds.dp.spi.Operation;
import com.appresso.ds.dp.spi.OperationConfiguration;
import com.appresso.ds.dp.spi.OperationConfigurator;
import com.appresso.ds.dp.spi.OperationContext;
import com.appresso.ds.dp.spi.OperationFactory;
import com.appresso.ds.dp.spi.OperationIO;
import com.appresso.ds.dp.spi.ParameterObject;
import com.appresso.ds.dp.spi.Resource;
import com.appresso.ds.dp.spi.ResourceConfiguration;
import com.appresso.ds.dp.spi.ResourceConfigurator;
import com.appresso.ds.dp.spi.ResourceContext;
import com.appresso.ds.dp.spi.ResourceFactory;
import com.appresso.ds.dp.spi.SimpleParameter;
import com.appresso.ds.dp.spi.TableParameter;
import com.appresso.ds.trigger.ITriggerManager;
import com.appresso.ds.trigger.Task;
import com.appresso.ds.trigger.Trigger;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * The helpers keep no state of their own apart from out; main passes them the Properties read by
 * load, so the values for resources, the operation and the input all come from the settings file
 * and the files it names.
 */
public class HostExample {

	/** 例の表示先。プラグインのコンソール出力は target/example-console.log へ */
	static final PrintStream out = System.out;

	public static void main(String[] args) throws Exception {
		// Creating target/example also creates target, which must exist for the log file opened on
		// the next line.
		Files.createDirectories(Paths.get("target/example"));
		// out was captured when the class was initialized, before this call, so the example's own
		// printing still reaches the original console. Anything that reads System.out afterwards,
		// such as the plugin, writes to the log with autoflush on.
		System.setOut(new PrintStream(new FileOutputStream("target/example-console.log"), true, "UTF-8"));
		// args[1] is the settings file and args[0] the module class name; with fewer than two
		// arguments this ends in ArrayIndexOutOfBoundsException.
		Properties settings = load(args[1]);
		// The module class is loaded by name from this program's class path and needs a
		// no-argument constructor that reflection can reach.
		AdapterModuleComponent module = (AdapterModuleComponent) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		// Resources are set up before any operation factory call because the context hands them to
		// the operation by their registered names.
		OperationContext context = setupResources(module, settings);

		// Only the first operation factory of the module is exercised.
		OperationFactory factory = module.getOperationFactories()[0];
		out.println("== オペレーション " + factory.getOperationMetaData(context).getLabel());
		// Values from op.* keys go in before the screen opens, so openScreen fills initial values
		// only where the settings file left a parameter empty.
		OperationConfiguration conf = operationConfiguration(settings);
		OperationConfigurator configurator = openScreen(factory, conf, context, settings);
		// Printed after the observers fired, so the listing shows the configuration as it stands
		// after them.
		printScreen(configurator, conf);

		// 入出力と実行
		OperationIO io = factory.createOperationIO(conf, context);
		// The input key comes from io, which was built from conf after the screen step had changed
		// it.
		Map<String, Object> param = input(io, conf, settings);
		Operation operation = factory.createOperation(conf, context);
		try {
			// TreeMap sorts the result keys by natural order for a stable printout; keys that are
			// not mutually Comparable would throw ClassCastException here.
			out.println("== 結果 " + new TreeMap<Object, Object>(operation.execute(param)));
		} catch (OperationException e) {
			// A failing execute still carries a result map, printed in the same sorted way instead
			// of letting the exception end main.
			out.println("== OperationException の結果 " + new TreeMap<Object, Object>(e.getResult()));
		}
	}

	/** 設定ファイル（UTF-8） */
	public static Properties load(String file) throws Exception {
		Properties settings = new Properties();
		// Reading through a UTF-8 Reader rather than Properties.load(InputStream), which assumes
		// ISO-8859-1, lets the file hold Japanese values directly.
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			settings.load(in);
		}
		return settings;
	}

	/** リソースを設定ファイルの値で作って setup し、登録名で引けるコンテキストを返す（トリガー一覧も渡す） */
	public static OperationContext setupResources(AdapterModuleComponent module, Properties settings) throws Exception {
		OperationContext context = new OperationContext();
		// The trigger manager proxy reports one task whose trigger id is T0001 and whose name is
		// op.TRIGGER_NAME, or empty when that key is absent.
		context.setProxy(ITriggerManager.class, () -> new Task[] { new Task(new Trigger("T0001", settings.getProperty("op.TRIGGER_NAME", ""))) });
		for (ResourceFactory factory : module.getResourceFactories()) {
			// For a resource named db, a parameter HOST is read from resource.db.HOST and the
			// registered name from resource.db.name.
			String prefix = "resource." + factory.getResourceName() + ".";
			ResourceConfiguration conf = new ResourceConfiguration();
			ResourceContext rctx = new ResourceContext(HostExample.class.getClassLoader());
			out.println("== リソース " + factory.getResourceName() + " : " + factory.getResourceMetaData(rctx).getLabel());
			ResourceConfigurator configurator = factory.createResourceConfigurator(conf, rctx);
			for (ParameterObject p : configurator.getParameters("")) {
				// A parameter missing from the file is set to the empty string rather than left
				// unset.
				String value = settings.getProperty(prefix + p.getKey(), "");
				// Parameters whose constraint is a PasswordFillin are stored with
				// setEncryptedValue, passing the file's text unchanged.
				if (p.getConstraint() instanceof PasswordFillin) {
					conf.setEncryptedValue(p.getKey(), value);
				} else {
					conf.setValue(p.getKey(), value);
				}
			}
			Resource resource = factory.createResource(conf, rctx);
			// setup runs before registration, so a resource whose setup throws is never added and
			// the exception ends the run.
			resource.setup();
			// If resource.<name>.name is missing, getProperty yields null and that null becomes
			// the registration name.
			context.addResource(settings.getProperty(prefix + "name"), resource);
		}
		return context;
	}

	/** オペレーションの設定値（op.<キー>） */
	public static OperationConfiguration operationConfiguration(Properties settings) {
		OperationConfiguration conf = new OperationConfiguration();
		for (String key : settings.stringPropertyNames()) {
			if (key.startsWith("op.")) {
				// Strips the three-character op. prefix: op.TABLE becomes TABLE, and
				// op.TRIGGER_NAME likewise lands in the configuration as TRIGGER_NAME.
				conf.setValue(key.substring(3), settings.getProperty(key));
			}
		}
		return conf;
	}

	/** 設定画面を作り、値のないパラメータに初期値を入れ、オブザーバーを発火する */
	public static OperationConfigurator openScreen(OperationFactory factory, OperationConfiguration conf, OperationContext context, Properties settings) throws Exception {
		OperationConfigurator configurator = factory.createOperationConfigurator(conf, context);
		for (ParameterGroup group : configurator.getGroups()) {
			for (ParameterObject p : configurator.getParameters(group.getKey())) {
				// Only SimpleParameter values whose string form is empty are replaced by the
				// constraint's initial value, so values from op.* keys and table parameters stay
				// as they are.
				if (p instanceof SimpleParameter && conf.getValue(p.getKey()).toString().length() == 0) {
					conf.setValue(p.getKey(), p.getConstraint().getInitialValue());
				}
			}
		}
		// Observer keys are fired in the order listed in the comma-separated observers setting,
		// and each prints the strings its fire call returns, joined by commas.
		for (String key : settings.getProperty("observers", "").split(",")) {
			out.println("オブザーバー " + key + " -> " + String.join(",", configurator.fire(key)));
		}
		return configurator;
	}

	/** 入力キーに、行ファイル（TSV）の行を列一覧テーブルの型で置いた入力 */
	public static Map<String, Object> input(OperationIO io, OperationConfiguration conf, Properties settings) throws Exception {
		Map<String, Object> param = new HashMap<String, Object>();
		// Only the first declared input gets a value; the columns setting names the table
		// parameter whose rows give the column types, and rows names the TSV file.
		param.put(io.getInputs().get(0).getKey(), readRows(settings.getProperty("rows"), conf.getTable(settings.getProperty("columns"))));
		return param;
	}

	/** 設定画面のタブとパラメータ（表示・有効・値・選択肢・注意文・テーブル） */
	static void printScreen(Configurator configurator, Configuration conf) {
		for (ParameterGroup group : configurator.getGroups()) {
			// A group heading is printed only when the group has parameters.
			if (!configurator.getParameters(group.getKey()).isEmpty()) {
				out.println("[" + group.getLabel() + "]");
			}
			for (ParameterObject p : configurator.getParameters(group.getKey())) {
				Constraint c = p.getConstraint();
				StringBuilder line = new StringBuilder("  " + p.getKey() + " 「" + c.getLabel() + "」");
				// Visible and enabled parameters get no mark; the others get 非表示 or 無効 appended.
				line.append(c.isVisible() ? "" : " 非表示").append(c.isEnabled() ? "" : " 無効");
				line.append(" = ").append(conf.getValue(p.getKey()));
				line.append(items(c.getItems()));
				if (c instanceof InformationConstraint) {
					line.append(" ").append(((InformationConstraint) c).getTitle()).append(": ").append(((InformationConstraint) c).getMessage());
				}
				if (p instanceof TableParameter) {
					// Each table row is printed as its first two cells separated by a bar; further
					// cells are not shown.
					Configuration.Table t = conf.getTable(p.getKey());
					for (int r = 0; r < t.getRowCount(); r++) {
						line.append("\n      ").append(t.getValue(r, 0)).append(" | ").append(t.getValue(r, 1));
					}
					((TableParameter) p).getColumns().forEach(col -> line.append("\n      列 ").append(col.getKey()).append(items(col.getConstraint().getItems())));
				}
				out.println(line);
			}
		}
	}

	static String items(Item[] items) {
		// Null or empty choices add nothing to the line; otherwise, for values a and b, the result
		// is a leading space and 選択肢[a, b], built by List.toString.
		if (items == null || items.length == 0) {
			return "";
		}
		List<String> values = new ArrayList<String>();
		for (Item i : items) {
			values.add(i.getValue());
		}
		return " 選択肢" + values;
	}

	/** TSV の行を、列一覧テーブルの型で入力行にする */
	static List<Row> readRows(String file, Configuration.Table columns) throws Exception {
		List<Row> rows = new ArrayList<Row>();
		for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
			// A limit of -1 keeps trailing empty fields: a\t\t splits into three values, the last
			// two empty.
			String[] values = line.split("\t", -1);
			List<Column> cols = new ArrayList<Column>();
			for (int i = 0; i < values.length; i++) {
				// The type of value i comes from row i, column 1 of the columns table; values past
				// the table's last row get an empty type string for parseType.
				String type = i < columns.getRowCount() ? columns.getValue(i, 1).toString() : "";
				cols.add(new Column(TableDataTypeUtil.parseType(type), values[i]));
			}
			// Each line becomes one Row, and a blank line yields a Row with a single empty value.
			rows.add(new Row(cols));
		}
		return rows;
	}
}
