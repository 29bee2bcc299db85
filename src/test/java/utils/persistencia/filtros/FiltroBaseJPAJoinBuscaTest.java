/*
 * Checks that a join filter over Pessoa.cidade matches city names by prefix, substring and suffix
 * regardless of case. An in-memory H2 database is built from the two nested entities and three
 * people with their cities are stored. Each search selects Pessoa names, uses the filter's
 * condition as its where clause and sorts by name.
 */
package utils.persistencia.filtros;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import javax.persistence.*;
import javax.persistence.criteria.*;
import javax.persistence.metamodel.SingularAttribute;
import org.hibernate.cfg.Configuration;
import org.junit.Test;

public class FiltroBaseJPAJoinBuscaTest {

	@Entity
	public static class Cidade {
		@Id String nome;
	}

	@Entity
	public static class Pessoa {
		@Id String nome;
		/**
		 * Cascading persist stores each new Cidade together with its Pessoa.
		 */
		@ManyToOne(cascade = CascadeType.PERSIST) Cidade cidade;
	}

	private EntityManager em = new Configuration().addAnnotatedClass(Cidade.class)
			.addAnnotatedClass(Pessoa.class)
			.setProperty("hibernate.connection.url", "jdbc:h2:mem:t")
			.setProperty("hibernate.hbm2ddl.auto", "create")
			.buildSessionFactory().createEntityManager();

	private List<String> buscar(String filtro, TipoFiltro tipo) {
		// The metamodel lookup by name returns a wildcard type, so the cast fixes it to the join's
		// types.
		@SuppressWarnings("unchecked")
		SingularAttribute<Pessoa, Cidade> campoJoin = (SingularAttribute<Pessoa, Cidade>)
				em.getMetamodel().entity(Pessoa.class).getSingularAttribute("cidade");
		CriteriaBuilder criteriaBuilder = em.getCriteriaBuilder();
		CriteriaQuery<String> consulta = criteriaBuilder.createQuery(String.class);
		Root<Pessoa> root = consulta.from(Pessoa.class);
		// Sorting by name gives assertEquals a fixed order.
		consulta.select(root.<String>get("nome")).orderBy(criteriaBuilder.asc(root.get("nome")))
				.where(new FiltroBaseJPAJoinBusca<>(filtro, campoJoin, "nome", tipo, JoinType.INNER)
						.getCondicao(criteriaBuilder, root));
		return em.createQuery(consulta).getResultList();
	}

	@Test
	public void buscaNoJoinSemDiferenciarCaixa() {
		em.getTransaction().begin();
		for (String[] linha : new String[][] {{"Ana", "Porto Alegre"}, {"Bia", "Belo Horizonte"},
				{"Caio", "Alegrete"}}) {
			Pessoa pessoa = new Pessoa();
			pessoa.nome = linha[0];
			pessoa.cidade = new Cidade();
			pessoa.cidade.nome = linha[1];
			em.persist(pessoa);
		}
		em.getTransaction().commit();
		// Only "Alegrete" starts with "ale"; "aLeG" also matches "Porto Alegre"; "Belo Horizonte"
		// and "Alegrete" end in "te".
		assertEquals(Arrays.asList("Caio"), buscar("ale", TipoFiltro.COMECANDOCOM));
		assertEquals(Arrays.asList("Ana", "Caio"), buscar("aLeG", TipoFiltro.CONTENDO));
		assertEquals(Arrays.asList("Bia", "Caio"), buscar("TE", TipoFiltro.TERMINANDOCOM));
	}
}
