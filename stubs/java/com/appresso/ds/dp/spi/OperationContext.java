/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の OperationContext。ホストが作ったリソースを名前で引き、ホストのサービス（プロキシ）を渡す。 */
package com.appresso.ds.dp.spi;

import com.appresso.ds.common.fw.LoggingContext;

import java.util.HashMap;
import java.util.Map;

public class OperationContext {

	private final Map<String, Resource> resources = new HashMap<String, Resource>();
	private final Map<Class<?>, Object> proxies = new HashMap<Class<?>, Object>();
	private final LoggingContext log = new LoggingContext();

	public void addResource(String name, Resource resource) {
		resources.put(name, resource);
	}

	public Resource getResource(String name) {
		return resources.get(name);
	}

	public <T> void setProxy(Class<T> type, T proxy) {
		proxies.put(type, proxy);
	}

	public Object getProxy(Class<?> type) {
		return proxies.get(type);
	}

	public LoggingContext log() {
		return log;
	}
}
