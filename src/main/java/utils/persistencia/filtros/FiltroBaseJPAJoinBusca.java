package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Join;
import javax.persistence.criteria.JoinType;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Filtro com base de JPA que realiza um join na busca e um like.
 *
 */
@XmlRootElement
public class FiltroBaseJPAJoinBusca<Principal, Secundaria>
        extends FiltroBaseJPA<Principal>
        implements IFiltroBaseJPA<Principal>{

	/**
	 * Filtro a ser aplicado na consulta.
	 */
	private String filtro;
	
	/**
	 * Campo do tipo join.
	 */
	private SingularAttribute<Principal, Secundaria> campoJoin;
    
	/**
	 * Campo da classe a qual fará o filtro.
	 */
	private String campoFiltro;
	
	/**
	 * Tipo de filtro (começando com, contendo, terminando com).
	 */
    private TipoFiltro tipo;
	
    /**
     * Tipo de Join.
     */
    private JoinType joinType;
	
    @Override
	public Predicate getCondicao(
			CriteriaBuilder criteriaBuilder,
			Root<Principal> root) {
		
		// Each call adds a new join to root, so applying this filter twice to the same query joins
		// the association twice.
		Join<Principal, Secundaria> join 
			= root.join(campoJoin, joinType);
		
		// campoFiltro is resolved by name at query time; a wrong name fails only when the
		// predicate is built.
		Path<String> expression
			= join.get(campoFiltro);
		
		Expression<String> expressionFinal
			=getExpressaoToString(criteriaBuilder, expression);
		
		// A null tipo throws NullPointerException here; any value not listed falls to the default
		// and behaves like COMECANDOCOM.
		switch (tipo) {
		case COMECANDOCOM:
			// Only the filter text is uppercased, so matching is case-insensitive only if
			// getExpressaoToString also uppercases the column. Wildcards typed by the user are
			// passed through unescaped.
			return criteriaBuilder.like(expressionFinal, filtro.toUpperCase() + "%");
		case CONTENDO:
			return criteriaBuilder.like(expressionFinal, "%" + filtro.toUpperCase() + "%");
		case TERMINANDOCOM:
			return criteriaBuilder.like(expressionFinal, "%" + filtro.toUpperCase());
		default:
			return criteriaBuilder.like(expressionFinal, filtro.toUpperCase() + "%");
		}
		
	}

	/**
	 * No argument is checked; a null filtro fails only when getCondicao runs.
	 */
	public FiltroBaseJPAJoinBusca(String filtro,
			SingularAttribute<Principal, Secundaria> campoJoin,
			String campoFiltro, TipoFiltro tipo, JoinType joinType) {
		super();
		this.filtro = filtro;
		this.campoJoin = campoJoin;
		this.campoFiltro = campoFiltro;
		this.tipo = tipo;
		this.joinType = joinType;
	}
	
	
}
