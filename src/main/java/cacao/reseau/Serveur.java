/*
 * Multithreaded TCP server: start blocks its caller, accepting connections and passing each socket
 * to the Requete on a new thread, until stop is called from another thread.
 */
package cacao.reseau;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public class Serveur {
    
    private final int port;
    
    private Requete requete;
    
    private volatile boolean stop;
    
    private volatile ServerSocket serveurSocket;

    public Serveur(int port) {
        this.port = port;
    }
    
    public void setRequete(Requete requete){
        this.requete = requete;
    }
    
    public void start() throws IOException{
        try (ServerSocket ss = new ServerSocket(this.port);) {
            // Kept in a field so that stop can close it and unblock accept.
            this.serveurSocket = ss;
            while (!this.stop) {                
                Socket s = ss.accept();
                // setRequete must have been called before a connection arrives; the handler is in
                // charge of the socket.
                Thread thread = new Thread( () -> { requete.traiter(s);} );
                thread.start();
            }
        } catch (SocketException exception) {
            // accept() est débloqué par stop(), qui ferme le socket.
            if (!this.stop) throw exception;
        }
    }
    /**
     * Arrète le serveur.
     * <p> Les connexions en cours se termineront quand même.
     */
    public void stop(){
        // The flag is set before closing, so start treats the resulting SocketException as a
        // normal stop.
        this.stop = true;
        try {
            if (this.serveurSocket != null) this.serveurSocket.close();
        } catch (IOException exception) {
        }
    }
    
}
