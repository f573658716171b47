package cacao.reseau;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Permet de ce connecter à un serveur.
 */
public class ClientTCP {
    
    private final int SERVEUR_PORT;
    private int CLIENT_PORT;
    private final String SERVEUR_ADDRESS;
    private final String[] informations;

    public ClientTCP(String addr, int port, String... information) {
        this.SERVEUR_ADDRESS = addr;
        this.SERVEUR_PORT = port;
        this.informations = information;
    }
    
    /**
     * Tent de ce connecter au serveur indiquer.
     * 
     * @return Le message d'acquitement du serveur.
     */
    public String connecte(){
        try (Socket s = new Socket(SERVEUR_ADDRESS, SERVEUR_PORT);) {
            this.CLIENT_PORT = s.getLocalPort();
            try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(s.getOutputStream()));) {
                pw.println(informations.length);
                pw.flush();
                for(String information : informations){
                    pw.println(information);
                    pw.flush();
                }
                try (BufferedReader br = new BufferedReader(new InputStreamReader(s.getInputStream()));) {
                    return br.readLine();
                }
            }
        } catch (IOException ex) {
        }
        return null;
    }
    
    /**
     * Permet d'obtenir le port utiliser pour ce connecter au serveur.
     * 
     * @return Port du client.
     */
    public int getPort(){
        return this.CLIENT_PORT;
    }
}
