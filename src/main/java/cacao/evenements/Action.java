package cacao.evenements;

/**
 * Permet de défénir les actions à effectuer lors d'un évenement.
 */
public interface Action {
    
    /**
     * Code à exécuter.
     */
    public abstract void execute();
    
}
