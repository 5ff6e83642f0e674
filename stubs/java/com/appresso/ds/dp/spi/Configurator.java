/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の Configurator（設定画面）。パラメータをグループごとにキーで持ち、オブザーバーを発火させる。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.dp.constraint.ParameterGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configurator {

	private final Configuration configuration;
	private final Map<String, ParameterGroup> groups = new LinkedHashMap<String, ParameterGroup>();
	private final Map<String, List<ParameterObject>> groupParams = new LinkedHashMap<String, List<ParameterObject>>();
	private final Map<String, ParameterObject> params = new HashMap<String, ParameterObject>();
	private final Map<String, ParameterObserver> observers = new HashMap<String, ParameterObserver>();

	protected Configurator(Configuration configuration) {
		this.configuration = configuration;
		addGroup(new ParameterGroup("", ""));
	}

	public void addGroup(ParameterGroup group) {
		groups.put(group.getKey(), group);
		groupParams.put(group.getKey(), new ArrayList<ParameterObject>());
	}

	public void addSimpleParameter(SimpleParameter param) {
		add("", param);
	}

	public void addSimpleParameter(String group, SimpleParameter param) {
		add(group, param);
	}

	public void addTableParameter(String group, TableParameter param) {
		add(group, param);
	}

	public void addResourceParameter(String group, ResourceParameter param) {
		add(group, param);
	}

	public void addInformationParameter(String group, InformationParameter param) {
		add(group, param);
	}

	private void add(String group, ParameterObject param) {
		param.bind(configuration);
		groupParams.get(group).add(param);
		params.put(param.getKey(), param);
	}

	public ParameterObject getParameter(String key) {
		return params.get(key);
	}

	public List<ParameterGroup> getGroups() {
		return new ArrayList<ParameterGroup>(groups.values());
	}

	public List<ParameterObject> getParameters(String group) {
		return groupParams.get(group);
	}

	public void setObserver(String key, ParameterObserver observer) {
		observers.put(key, observer);
	}

	/** 値が変わったパラメータのオブザーバーを呼ぶ（ホストが画面で値を変えたとき）。描き直すキーを返す */
	public String[] fire(String key) throws Exception {
		ParameterObserver observer = observers.get(key);
		return observer == null ? new String[0] : observer.valueChanged(params.get(key), this);
	}
}
