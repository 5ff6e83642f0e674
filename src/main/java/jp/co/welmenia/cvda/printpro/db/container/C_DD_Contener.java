/*
 * Adds no fields or methods; everything comes from C_ST_LOG_SEARCH_KEY.
 */
package jp.co.welmenia.cvda.printpro.db.container;

public class C_DD_Contener extends C_ST_LOG_SEARCH_KEY{

}
