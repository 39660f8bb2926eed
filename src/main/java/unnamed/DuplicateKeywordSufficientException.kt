/*
 * Exception whose message names the duplicated keyword it receives.
 */
package unnamed

class DuplicateKeywordSufficientException(keyword: String) :
    Exception("Duplicate keyword found in keywords_sufficient: $keyword")
