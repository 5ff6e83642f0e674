-- 例のための CVDB のデモ行（bash stubs/servers.sh load example/cvdb_demo.sql で流す）
-- PrintPro Server はこのマシンのスタンドイン（stubs/servers.sh が 127.0.0.1:6005 で起動）
INSERT INTO ST_DD_SERVERS (DS_REFNUM, DS_TYPE, DS_ADDRESS, DS_PORT, DS_ID, DS_PSWD) VALUES (1, 'PrintPro Server', '127.0.0.1', 6005, 'pradmin', 'password');
INSERT INTO ST_DD_PRINTER_DEF (DP_REFNUM, DP_DEL, DP_DS_REFNUM, DP_CD, DP_NAME, DP_DISPNAME, DP_PORTRATE, DP_PORTRATENAME, DP_TRAY, DP_TRAYNAME, DP_SIZE, DP_SIZENAME, DP_WIDTH, DP_HEIGHT, DP_SCALE)
	VALUES (1, 0, 1, 'P001', 'PRN-A4-01', '事務所A4', 1, '縦', 1, '上段', 9, 'A4', 0.0, 0.0, 100),
	(2, 0, 1, 'P002', 'PRN-A3-02', '倉庫A3', 2, '横', 2, '手差し', 8, 'A3', 1.5, -0.5, 90);
INSERT INTO ST_SELECT_ITEM (SI_SL_CD, SI_TEXT, SI_VALUE) VALUES ('510', 'PrintPro', 'PP'), ('510', 'PrintPro PDF', 'PDF'),
	('540', '正常終了', '200'), ('540', '異常終了', '300'), ('550', '正常終了', '200'), ('550', '異常終了', '300');
-- 登録されているライセンス（ライセンスチェッカーのスタンドインは常に無効と答える）
INSERT INTO ST_SELECT_ITEM_EX (SX_REFNUM, SX_SL_CD, SX_SI_VALUE, SX_TEXT, SX_ORDER) VALUES (1, '510', 'PP', '未登録', 1), (2, '510', 'PDF', '未登録', 1);
