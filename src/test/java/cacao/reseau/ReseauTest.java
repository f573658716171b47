/*
 * Runs the TCP servers, the threaded Serveur and UDP messaging on local free ports. The blocking
 * calls run on other threads through CompletableFuture, and the client side retries until the
 * server side is ready. It checks client registration in the static BaseDeDonnees lists, rejection
 * of duplicates and invalid counts, one handler thread per request, UDP length limits and
 * broadcast to registered clients.
 */
package cacao.reseau;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ReseauTest {

    @BeforeEach
    void vider() {
        // The registration lists are static and shared by every test, so clearing them makes
        // indices 0 and 1 refer to this test's clients.
        BaseDeDonnees.CONNECTEES.clear();
        BaseDeDonnees.CONNECTEES_INFO.clear();
    }

    private static int portLibre() throws IOException {
        // Binding UDP on port 0 lets the system choose a free port, and a TCP server on the same
        // number confirms that TCP is free there too. Both sockets close on return, so the port
        // can be reused.
        try (DatagramSocket udp = new DatagramSocket(0); ServerSocket tcp = new ServerSocket(udp.getLocalPort())) {
            return tcp.getLocalPort();
        }
    }

    /** Lance {@code demarrer()} sur un autre fil ; le résultat est prêt quand il rend la main. */
    private static CompletableFuture<Void> demarrer(ServeurTCP serveur) {
        // demarrer blocks until its clients are registered, so it runs on a pool thread. Checked
        // exceptions are wrapped, so the future completes exceptionally and get rethrows them.
        return CompletableFuture.runAsync(() -> {
            try {
                serveur.demarrer();
            } catch (IOException | InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Connecte le client, en attendant que le serveur écoute. */
    private static String connecter(ClientTCP client) throws InterruptedException {
        // connecte gives null until the server listens; up to 200 tries, 10 ms apart, then null.
        for (int i = 0; i < 200; i++) {
            String reponse = client.connecte();
            if (reponse != null) {
                return reponse;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static Socket socket(int port) throws Exception {
        // Retries only on ConnectException, at most 201 attempts; the last failure is rethrown.
        for (int i = 0; ; i++) {
            try {
                return new Socket("localhost", port);
            } catch (ConnectException e) {
                if (i == 200) {
                    throw e;
                }
                Thread.sleep(10);
            }
        }
    }

    /** Un client qui annonce un nombre d'informations invalide n'obtient pas de réponse. */
    private static void envoyerNombreInvalide(int port) throws Exception {
        try (Socket s = socket(port); PrintWriter pw = new PrintWriter(s.getOutputStream(), true)) {
            // The first line must hold the number of informations; "deux" is not a number. read
            // returning -1 means the server closed without a reply.
            pw.println("deux");
            assertEquals(-1, s.getInputStream().read(), "nombre invalide : pas de réponse");
        }
    }

    @Test
    void leServeurEnregistreSesClientsPuisRendLaMain() throws Exception {
        int port = portLibre();
        ServeurTCP serveur = new ServeurTCP(port, 2, "bienvenue");
        AtomicInteger notifications = new AtomicInteger();
        serveur.setNotificateur(notifications::incrementAndGet);
        CompletableFuture<Void> fin = demarrer(serveur);
        // The invalid client is not among the two clients whose registration lets demarrer return.
        envoyerNombreInvalide(port);
        ClientTCP alice = new ClientTCP("localhost", port, "alice", "rouge");
        assertEquals("bienvenue", connecter(alice));
        assertEquals("bienvenue", connecter(new ClientTCP("localhost", port, "bob")));
        fin.get(5, TimeUnit.SECONDS);
        assertEquals(2, BaseDeDonnees.CONNECTEES.size());
        assertEquals(alice.getPort(), BaseDeDonnees.CONNECTEES.get(0).getPort());
        // The stored information array holds the extra ClientTCP arguments in order, without host
        // or port.
        assertEquals(List.of("alice", "rouge"), List.of(BaseDeDonnees.CONNECTEES_INFO.get(0)));
        assertEquals(List.of("bob"), List.of(BaseDeDonnees.CONNECTEES_INFO.get(1)));
        assertEquals(2, notifications.get(), "une notification par connexion");
    }

    @Test
    void leServeurUniqueIDRefuseLesDoublonsEtLesInformationsInvalides() throws Exception {
        int port = portLibre();
        // This server answers "ok " followed by the identifier, and refuses an identifier already
        // registered.
        CompletableFuture<Void> fin = demarrer(new ServeurTCPUniqueID(port, 2, "ok"));
        assertEquals("ok alice", connecter(new ClientTCP("localhost", port, "alice")));
        // Le serveur écrit et le client lit avec le jeu de caractères par défaut.
        assertEquals(new String("alice existe déjà !".getBytes()), new ClientTCP("localhost", port, "alice").connecte());
        envoyerNombreInvalide(port);
        assertNull(new ClientTCP("localhost", port).connecte(), "pas d'identifiant");
        // Three refused attempts leave the server still waiting for its second valid client.
        assertFalse(fin.isDone());
        assertEquals("ok bob", new ClientTCP("localhost", port, "bob").connecte());
        fin.get(5, TimeUnit.SECONDS);
        assertEquals(2, BaseDeDonnees.CONNECTEES.size());
        assertEquals("bob", BaseDeDonnees.CONNECTEES_INFO.get(1)[0]);
    }

    @Test
    void leServeurConfieChaqueRequeteAUnFilPuisSArrete() throws Exception {
        int port = portLibre();
        Serveur serveur = new Serveur(port);
        BlockingQueue<Thread> fils = new ArrayBlockingQueue<>(2);
        // The handler records which thread ran it and closes the socket, so the test's connection
        // ends.
        serveur.setRequete(s -> {
            fils.add(Thread.currentThread());
            try {
                s.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        // start blocks until stop, so it runs on a pool thread, which the future returns for
        // comparison.
        CompletableFuture<Thread> fin = CompletableFuture.supplyAsync(() -> {
            try {
                serveur.start();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            return Thread.currentThread();
        });
        socket(port).close();
        socket(port).close();
        Thread premier = fils.poll(5, TimeUnit.SECONDS);
        Thread second = fils.poll(5, TimeUnit.SECONDS);
        serveur.stop();
        Thread filDuServeur = fin.get(5, TimeUnit.SECONDS);
        assertTrue(premier != null && second != null && premier != second);
        // Two requests run on two distinct threads, neither of them the thread blocked in start.
        assertTrue(premier != filDuServeur && second != filDuServeur);
    }

    /** Reçoit sur le port, en renvoyant le message tant qu'il n'est pas arrivé. */
    private static String recevoir(int port, Runnable envoi) throws Exception {
        // The receiver has no destination and reads messages up to 100 characters. Datagrams sent
        // before it binds are lost, so envoi is repeated every 20 ms until one arrives.
        CompletableFuture<String> recu = CompletableFuture.supplyAsync(
                () -> new CommunicationUDP(port, null, 100).recevoireMessage());
        while (!recu.isDone()) {
            envoi.run();
            Thread.sleep(20);
        }
        return recu.get();
    }

    @Test
    void unMessageUDPArriveEntierJusquaSaLongueurMaximale() throws Exception {
        int port = portLibre();
        String message = "m".repeat(100);
        // Port 0 lets the sender bind any free local port.
        CommunicationUDP envoi = new CommunicationUDP(0, new InetSocketAddress("localhost", port), 100);
        assertEquals(message, recevoir(port, () -> envoi.envoyerMessage(message)));
        // A 107-character message arrives cut to its first 100 characters.
        assertEquals(message, recevoir(port, () -> envoi.envoyerMessage(message + "de trop")));
    }

    @Test
    void laDiffusionArriveAChaqueClientEnregistre() throws Exception {
        int port = portLibre();
        CompletableFuture<Void> fin = demarrer(new ServeurTCP(port, 2, "ok"));
        ClientTCP alice = new ClientTCP("localhost", port, "alice");
        ClientTCP bob = new ClientTCP("localhost", port, "bob");
        connecter(alice);
        connecter(bob);
        fin.get(5, TimeUnit.SECONDS);
        for (ClientTCP client : List.of(alice, bob)) {
            // Each client's port is used to receive the broadcast over UDP, so the message must
            // reach every registered connection on that port.
            assertEquals("debut de partie", recevoir(client.getPort(), () -> BaseDeDonnees.braodcast("debut de partie")));
        }
    }
}
