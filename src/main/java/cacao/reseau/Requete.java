package cacao.reseau;

import java.net.Socket;

/**
 * Permet de gérer les requètes reçus au serveur.
 */
public interface Requete {
    
    /**
     * Code à exécuter lors d'une requète.
     * <p> Ne pas oublier de fermer le flux d'entrer.
     * 
     * @param s Socket du client.
     */
    public void traiter(Socket s);
    
}
