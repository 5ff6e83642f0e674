#!/usr/bin/env bash
# スタンドインのサーバーを起動・停止する（DB2サーバーとPrintPro Serverはここにないので、その代わり）。
#   bash stubs/servers.sh start   CVDB（Derby Network Server、127.0.0.1:50000、スキーマ読み込み済み）と
#                                 PrintPro Server のスタンドイン（127.0.0.1:6005、スプールは target/pp-spool）を起動する
#   bash stubs/servers.sh load F  動いている CVDB に SQL ファイル F を流す（例: example/cvdb_demo.sql）
#   bash stubs/servers.sh stop    両方を止める
set -e
cd "$(dirname "$0")/.."
mkdir -p target
mvn -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >/dev/null
CP="target/classes:$(cat target/classpath.txt)"
case "$1" in
start)
	nohup java -cp "$CP" cvdb.CvdbServerStandIn 50000 target/cvdb dbadmin src/main/resources/cvdb_schema.sql > target/cvdb-server.log 2>&1 &
	echo $! > target/cvdb-server.pid
	nohup java -cp "$CP" printproserver.PrintProServerStandIn 6005 stubs/printpro-server.properties target/pp-spool > target/pp-server.log 2>&1 &
	echo $! > target/pp-server.pid
	for i in $(seq 1 100); do
		grep -q "CVDB" target/cvdb-server.log 2>/dev/null && (echo > /dev/tcp/127.0.0.1/6005) 2>/dev/null && break
		sleep 0.3
	done
	cat target/cvdb-server.log target/pp-server.log
	;;
load)
	java -cp "$CP" cvdb.CvdbServerStandIn --load 50000 dbadmin "$2"
	;;
stop)
	kill $(cat target/cvdb-server.pid target/pp-server.pid) 2>/dev/null || true
	rm -f target/cvdb-server.pid target/pp-server.pid
	;;
*)
	echo "usage: bash stubs/servers.sh start|load FILE|stop"; exit 2
	;;
esac
