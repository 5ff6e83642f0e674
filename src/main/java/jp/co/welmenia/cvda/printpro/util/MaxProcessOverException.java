package jp.co.welmenia.cvda.printpro.util;

//PrinProServerの最大プロセス数をオーバーしたときに発生します。
class MaxProcessOverException extends Exception {}
