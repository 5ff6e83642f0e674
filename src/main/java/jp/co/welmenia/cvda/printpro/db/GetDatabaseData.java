/*
 * Turns a ResultSet into a list of HashMaps, one per row, keyed by column name. getColumName reads
 * the names from the metadata, then createDBData walks the rows forward and stores each column's
 * value as a String.
 */
package jp.co.welmenia.cvda.printpro.db;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * selectのクエリーを取得するクラス
 *
 */
public class GetDatabaseData {

    /** 結果セットクラス */
    ResultSet rs = null;
    /** 結果セットメタデータクラス */
    ResultSetMetaData rsmd = null;

    /**
     * DBデータを取得するコンストラクタ
     * @param rs 結果セットクラス
     */
    public GetDatabaseData(ResultSet rs){
        this.rs = rs;
    }

    /**
     * DBテーブルのデータを取得する。
     */
    public ArrayList<HashMap> getDBData() {

        ArrayList list = null;
        // A SQLException here is printed and swallowed, so callers get null rather than an
        // exception.
        try {
            list = this.createDBData(this.getColumName());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * テーブルのデータを取得し、ハッシュマップに保存
     * @param columName カラム名
     * @return 行ごとのハッシュマップのリスト
     * @throws SQLException
     */
    public ArrayList<HashMap> createDBData(String[] columName) throws SQLException{
        ArrayList<HashMap> dblist = new ArrayList<HashMap>();
        HashMap dbMap;
        int r;
        // This consumes the result set; a second call finds no rows left and returns an empty
        // list.
        while(rs.next()){
            dbMap = new HashMap();
            for(r = 0; r < columName.length ; r++){
                String s = rs.getString(columName[r]);
                // Columns sharing a name map to one key, so only one value survives per row.
                dbMap.put(columName[r], s);
            }
        dblist.add(dbMap);
        }
        return dblist;
    }

    /**
     * データベースのカラム名を取得
     * @return カラム名
     * @throws SQLException
     */
    public String[] getColumName() throws SQLException{
        rsmd = rs.getMetaData();
        int MaxCol = rsmd.getColumnCount();

        System.out.println("MAXカラム数：" + MaxCol);
        //カラムの数だけ配列を宣言する
        String[] columName = new String[MaxCol];
        int c; //テーブルカウンタ
        int c1; // 配列カウンタ
        // JDBC columns count from 1 while the array counts from 0, so c1 is always c minus 1.
        for(c=1 , c1=0; c <= MaxCol; c++ , c1++){
               //配列にカラム名を保存
               columName[c1] = rsmd.getColumnName(c);
               //カラム名を表示
               System.out.println("カラム名：" +rsmd.getColumnName(c));
        }

        return columName;
    }
}
