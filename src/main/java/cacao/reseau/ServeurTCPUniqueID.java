/*
 * Registration server that tells clients apart by the first line they send. A client whose first
 * line is already in BaseDeDonnees is refused with a message and does not count towards the limit.
 * A new client is stored and receives the acknowledgement followed by that identifier.
 */
package cacao.reseau;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

public class ServeurTCPUniqueID extends ServeurTCP {

    public ServeurTCPUniqueID(int port, int maxConnection, String messageAcquittement) {
        super(port, maxConnection, messageAcquittement);
    }

    @Override
    public boolean enregistrement(Socket s) {
        boolean continuer = false;
        try {
            try (BufferedReader br = new BufferedReader(new InputStreamReader(s.getInputStream()));) {
                // Reads the same count-then-lines format as the parent; the parent's reader is
                // private, so this class keeps its own copy.
                String[] info = lireInformations(br);
                // An empty list has no identifier, so it is rejected before info[0] is read.
                if (info.length == 0) {
                    throw new IOException("Identifiant manquant");
                }
                // Only the first line is compared; the other lines of a duplicate are read and
                // then dropped.
                if (!BaseDeDonnees.duplication(info[0])) {
                    BaseDeDonnees.CONNECTEES.add(new InetSocketAddress(s.getInetAddress(), s.getPort()));
                    BaseDeDonnees.CONNECTEES_INFO.add(info);
                    continuer = true;
                }
                try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(s.getOutputStream()));) {
                    if(continuer) pw.println(this.acquittement + " " + info[0]);
                    else pw.println(info[0] + " existe déjà !");
                }
            }
            s.close();
        } catch (IOException exception) {
        }
        // True exactly when the client was added; an error before that point, including a bad
        // count, yields false and no reply.
        return continuer;
    }

    private static String[] lireInformations(BufferedReader br) throws IOException {
        String ligne = br.readLine();
        int nbInfo;
        try {
            nbInfo = Integer.parseInt(ligne);
        } catch (NumberFormatException e) {
            throw new IOException("Nombre d'informations invalide", e);
        }
        if (nbInfo < 0) {
            throw new IOException("Nombre d'informations invalide");
        }
        List<String> info = new ArrayList<>();
        for (int i = 0; i < nbInfo; i++) {
            String l = br.readLine();
            if (l == null) {
                throw new EOFException();
            }
            info.add(l);
        }
        return info.toArray(new String[0]);
    }

}
