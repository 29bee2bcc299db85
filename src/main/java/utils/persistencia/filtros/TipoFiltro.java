package utils.persistencia.filtros;

/**
 * Tipo de filtro de texto.
 */
public enum TipoFiltro {
	/**
	 * Where the text must appear in the field: start, anywhere, or end.
	 */
	COMECANDOCOM, CONTENDO, TERMINANDOCOM
}
