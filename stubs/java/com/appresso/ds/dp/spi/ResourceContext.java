/* スタンドイン: DataSpider Servista SDK（製品本体はここにない）の ResourceContext。ホストがリソースのクラスローダーを渡す。 */
package com.appresso.ds.dp.spi;

public class ResourceContext {

	private final ClassLoader loader;

	public ResourceContext(ClassLoader loader) {
		this.loader = loader;
	}

	public ClassLoader getClassLoader() {
		return loader;
	}
}
