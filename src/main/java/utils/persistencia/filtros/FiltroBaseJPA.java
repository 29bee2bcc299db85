package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;

/**
 * Base dos filtros de JPA.
 */
public abstract class FiltroBaseJPA<Principal> {

	/**
	 * Expressão em maiúsculas, para comparar sem diferenciar caixa.
	 */
	protected Expression<String> getExpressaoToString(
			CriteriaBuilder criteriaBuilder,
			Expression<String> expressao) {
		// Only the column side is uppercased here; the searched text must also be uppercase to
		// match.
		return criteriaBuilder.upper(expressao);
	}
}
