// Stand-in for the app's backend server, which can't be had: REST under /api/v1/ and Socket.IO on
// one HTTP server, all state in memory. Start: `node stubs/server/index.js` (PORT, default 3000,
// on 127.0.0.1). Routes under /__test__/ are this stub's own control surface for tests.
'use strict';
const http = require('node:http');
const express = require('express');
const { Server } = require('socket.io');
const S = require('./state');
const sockets = require('./sockets');

const app = express();
const api = express.Router();
app.use(express.json({ verify: (req, _res, buf) => { req.rawBody = buf.toString('utf8'); } }));

// Every request is signed by the client: HMAC-SHA256("user|body|timestamp"), body "" for GET and media.
api.use((req, res, next) => {
  const user = req.get('X-Sola-User'); const ts = req.get('X-Sola-Timestamp');
  const ct = (req.get('content-type') || '').toLowerCase();
  const body = req.method === 'GET' || ct.includes('multipart') || ct.includes('image') ? '' : req.rawBody || '';
  if (!user || !ts || !S.signatureOk(user, body, ts, req.get('X-Sola-Signature'))) return S.fail(res, 403, 'Invalid request signature');
  next();
});
// Bearer token -> req.user (routes that need a user use `need`).
api.use((req, res, next) => {
  const h = req.get('authorization') || '';
  if (!h.startsWith('Bearer ')) return next();
  const r = S.userForToken(h.slice(7));
  if (r.error) { req.authError = r.error; return next(); }
  if (r.user.banned) return S.fail(res, 403, 'This account is blocked', { forceLogout: true, reason: 'banned' });
  req.user = r.user;
  next();
});
const need = (req, res, next) => (req.user ? next() : S.fail(res, 401, req.authError || 'Login required'));

require('./auth')(api, need, sockets);
require('./rooms')(api, need, sockets);
require('./wallet')(api, need, sockets);
app.use('/api/v1', api);

// Files: uploads, the gift pack and placeholder images.
app.get('/uploads/:name', (req, res) => {
  const f = S.db.files.get(req.params.name);
  if (!f) return res.sendStatus(404);
  res.type(f.mimeType).send(f.buffer);
});
app.get('/assets/SolaGifts.pack', (_req, res) => res.type('application/octet-stream').send(S.GIFT_PACK));
// The login landing's background video: a placeholder clip of one solid colour.
app.get('/assets/videos/moduleaccount_video_login.mp4', (_req, res) => res.sendFile('assets/moduleaccount_video_login.mp4', { root: __dirname }));
app.get('/assets/:kind/:file', (req, res) => {
  const m = /^([\w-]+)\.png$/.exec(req.params.file);
  if (!m || !['flags', 'gifts', 'emojis', 'backgrounds', 'avatars'].includes(req.params.kind)) return res.sendStatus(404);
  res.type('image/png').send(S.solidPng(`${req.params.kind}/${m[1]}`));
});

// ---- Test hooks: the stub's own control surface, not part of the app's API. ----
const test = express.Router();
test.get('/last-otp', (req, res) => {
  const o = S.db.otps.get(S.digits(req.query.phone));
  o ? res.json({ phone: req.query.phone, otp: o.code }) : res.status(404).json({ message: 'No OTP for this phone' });
});
// Records a Google ID token as issued for an account; auth/login with provider google accepts only these.
test.post('/google-tokens', (req, res) => {
  const { idToken, email, name } = req.body || {};
  if (!idToken || !email) return res.status(400).json({ message: 'idToken and email are needed' });
  S.db.googleTokens.set(idToken, { email, name: name || email.split('@')[0] });
  res.json({ idToken });
});
test.post('/expire-token', (req, res) => {
  const { token, userId } = req.body || {};
  let n = 0;
  for (const [t, v] of S.db.access) if (t === token || v.userId === userId) { v.exp = 0; n++; }
  res.json({ expired: n });
});
// An administrator's change of a user's role/permissions, pushed as SOVEREIGN_IDENTITY_UPDATED.
test.post('/identity', (req, res) => {
  const { userId, newRole, permissions, message } = req.body || {};
  const u = S.db.users.get(String(userId));
  if (!u) return res.status(404).json({ message: 'No such user' });
  if (newRole) u.role = newRole;
  if (permissions) u.permissions = { isRechargeAgent: !!permissions.isRechargeAgent, isHostAgent: !!permissions.isHostAgent };
  if (u.permissions.isRechargeAgent && !u.agency) u.agency = { stock: 0, transactions: [], hosts: new Map() };
  u.banned = u.role === 'banned';
  sockets.toUser(u.id, 'SOVEREIGN_IDENTITY_UPDATED', { message: message || 'Your account was updated', newRole: u.role, permissions: u.permissions });
  res.json(S.publicUser(u, u));
});
// Fills a room's audience with count new users, as if they had joined it (for paging the audience list).
test.post('/crowd', (req, res) => {
  const r = S.db.rooms.get(String((req.body || {}).roomId));
  if (!r) return res.status(404).json({ message: 'No such room' });
  for (let i = 0; i < Number(req.body.count || 0); i++) r.online.set(S.makeUser({}).id, 1);
  res.json({ online: r.online.size });
});
test.get('/reports', (_req, res) => res.json(S.db.reports));
test.post('/reset', (_req, res) => { sockets.reset(); S.reset(); res.json({ reset: true }); });
app.use('/__test__', test);

app.use((_req, res) => S.fail(res, 404, 'Not found'));
app.use((err, _req, res, _next) => S.fail(res, err.status || 400, err.message || 'Bad request'));

const server = http.createServer(app);
sockets.attach(new Server(server, { cors: { origin: '*' } }));
server.listen(S.PORT, S.HOST, () => console.log(`stub server on ${S.BASE}`));
