package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

/**
 * Filtro que gera a condição de uma consulta JPA.
 */
public interface IFiltroBaseJPA<Principal> {

	/**
	 * Condição a ser aplicada no where da consulta.
	 */
	Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root);
}
