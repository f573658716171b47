package cacao.reseau;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class Serveur {
    
    private final int port;
    
    private Requete requete;
    
    private boolean stop;

    public Serveur(int port) {
        this.port = port;
    }
    
    public void setRequete(Requete requete){
        this.requete = requete;
    }
    
    public void start() throws IOException{
        try (ServerSocket ss = new ServerSocket(this.port);) {
            while (!this.stop) {                
                Socket s = ss.accept();
                Thread thread = new Thread( () -> { requete.traiter(s);} );
                thread.start();
            }
        }
    }
    /**
     * Arrète le serveur.
     * <p> Les connexions en cours se termineront quand même.
     */
    public void stop(){
        this.stop = true;
    }
    
}
