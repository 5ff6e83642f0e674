/*
 * Declares an empty package-private class with no fields or methods.
 */
package jp.co.welmenia.cvda.printpro.adapter;

class PrintProAdapterOperationFactoryClosure {}
